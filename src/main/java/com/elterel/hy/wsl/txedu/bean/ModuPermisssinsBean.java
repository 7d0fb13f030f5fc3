/*
 * Holds one module's type, app name, open flag and two untyped values, with plain accessors and a
 * toString.
 */
package com.elterel.hy.wsl.txedu.bean;

public class ModuPermisssinsBean {
    private String types;
    private String appname;
    private String isopen;
    /**
     * Declared as Object, so a stored value keeps its own type; callers must check or cast it
     * before use.
     */
    private Object domname;
    private Object isshow;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public Object getDomname() {
        return domname;
    }

    public void setDomname(Object domname) {
        this.domname = domname;
    }

    public Object getIsshow() {
        return isshow;
    }

    public void setIsshow(Object isshow) {
        this.isshow = isshow;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the Object ones are not, so with types
        // "1" and isshow null the text contains types='1' and isshow=null.
        return "ModuPermisssinsBean{" +
                "types='" + types + '\'' +
                ", appname='" + appname + '\'' +
                ", isopen='" + isopen + '\'' +
                ", domname=" + domname +
                ", isshow=" + isshow +
                '}';
    }
}
