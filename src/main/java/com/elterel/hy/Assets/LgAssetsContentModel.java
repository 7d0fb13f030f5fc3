/*
 * Holds one usage record of an asset as read-only strings; the asset detail dialog prints addtime,
 * username and content in that order.
 */
package com.elterel.hy.Assets;

/**
 * 一项资产的一条使用记录（lgGetAssetsContent）：内容、经办人与时间。
 */
public class LgAssetsContentModel {
    private String content;
    private String username;
    private String addtime;

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getAddtime() {
        return addtime;
    }
}
