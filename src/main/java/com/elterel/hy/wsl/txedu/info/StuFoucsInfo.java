/*
 * Holds four String fields with plain getters and setters and no checks. foucsCount is kept as
 * text, so a caller wanting a number must parse it, and a field never set reads as null.
 */
package com.elterel.hy.wsl.txedu.info;

public class StuFoucsInfo {
    private String foucsCount;
    private String stuid;
    private String stuname;
    private String stuphoto;

    public void setFoucsCount(String foucsCount) {
        this.foucsCount = foucsCount;
    }

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public void setStuphoto(String stuphoto) {
        this.stuphoto = stuphoto;
    }

    public String getFoucsCount() {
        return foucsCount;
    }

    public String getStuid() {
        return stuid;
    }

    public String getStuname() {
        return stuname;
    }

    public String getStuphoto() {
        return stuphoto;
    }
}
