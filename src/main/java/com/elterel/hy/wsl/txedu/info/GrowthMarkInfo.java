/*
 * Public fields without accessors; isSelect starts as "0", the rest as null.
 */
package com.elterel.hy.wsl.txedu.info;

public class GrowthMarkInfo {
     public String serid;
     public String schserid;
     public String Tagname;
     public String isSelect = "0";
}
