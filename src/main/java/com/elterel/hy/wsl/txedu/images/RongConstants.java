package com.elterel.hy.wsl.txedu.images;

/**
 * 融云用到的相关key
 */

public class RongConstants {
    /**
     * 图片源数据集合的key
     */
    public static final String PIC_LIST = "picList";
}
