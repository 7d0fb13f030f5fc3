/*
 * Holds one home-page banner entry as three strings, an id, the image address and the page
 * address, with plain getters and setters and no checks.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 首页轮播图: imgurl 图片, url 点击打开的页面
 */
public class TitleImageBean {
    private String serid;
    private String imgurl;
    private String url;

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
