/*
 * Single-method callback that reports two points as four float coordinates, x1/y1 and x2/y2.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

public interface RecyclerViewCallBacl {
    void getXY(float x1, float y1, float x2, float y2);
}
