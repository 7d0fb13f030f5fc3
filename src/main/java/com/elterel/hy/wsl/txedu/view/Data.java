/*
 * Generic wrapper whose public results list holds items of type T.
 */
package com.elterel.hy.wsl.txedu.view;

import java.util.ArrayList;

public class Data<T> {
    public ArrayList<T> results;          //数据列表

}
