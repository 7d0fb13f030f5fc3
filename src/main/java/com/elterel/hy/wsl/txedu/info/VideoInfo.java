/*
 * Holds one local video's name, file path, duration, size and thumbnail through plain getters and
 * setters; duration and size are kept as strings, so callers must parse them before any arithmetic
 * or sorting.
 */
package com.elterel.hy.wsl.txedu.info;

import android.graphics.Bitmap;

/**
 * 本地视频: data 为文件路径, size 为字节数, duration 为毫秒
 */
public class VideoInfo {
    private String vedioName;
    private String data;
    private String duration;
    private String size;
    /**
     * The bitmap is held directly, so its pixels stay in memory for as long as this object is
     * referenced.
     */
    private Bitmap thumImage;

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Bitmap getThumImage() {
        return thumImage;
    }

    public void setThumImage(Bitmap thumImage) {
        this.thumImage = thumImage;
    }
}
