package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

/**
 * One cell of the in/out grid: type 0 or 1 picks the marker (2 is a blank padding cell) and
 * imgurl is the student's photo.
 */
public class AttenDanceNomerBean {
    /**
     * An unset type reads 0, which is a marker value, not the blank padding 2.
     */
    private int type;
    private String imgurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
