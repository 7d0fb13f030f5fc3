/*
 * Pairs a share target's label with the int resource id of its icon; both are fixed at
 * construction.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 分享面板的一项: 名称和图标资源
 */
public class ShareBean {
    private String name;
    private int imgId;

    public ShareBean(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
