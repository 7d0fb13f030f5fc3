/*
 * Pairs a name with a serid as two plain String fields; either reads as null until its setter
 * runs.
 */
package com.elterel.hy.wsl.txedu.info;

public class GroupInfo {
    private String name;
    private String serid;

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerid() {
        return serid;
    }

    public String getName() {
        return name;
    }
}
