/*
 * Declares an empty class with no fields or methods.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

public class WisNomerBean {
}
