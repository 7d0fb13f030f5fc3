/*
 * Holds one office plug-in entry as seven strings and can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the hook the platform uses to rebuild single instances
 * and arrays. The public no-argument constructor leaves every field null.
 */
package com.elterel.hy.wsl.txedu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 办公插件 (模块): plugimg 是插件的标识也是图标名, plugurl/addurl 是相对 schdoname 的页面地址,
 * unread 为未读数. 空的实例用来补齐宫格.
 */
public class PlugBean implements Parcelable {
    private String plugid;
    private String plugname;
    private String plugimg;
    private String plugurl;
    private String addurl;
    private String schdoname;
    private String unread;

    public PlugBean() {
    }

    public String getPlugid() {
        return plugid;
    }

    public void setPlugid(String plugid) {
        this.plugid = plugid;
    }

    public String getPlugname() {
        return plugname;
    }

    public void setPlugname(String plugname) {
        this.plugname = plugname;
    }

    public String getPlugimg() {
        return plugimg;
    }

    public void setPlugimg(String plugimg) {
        this.plugimg = plugimg;
    }

    public String getPlugurl() {
        return plugurl;
    }

    public void setPlugurl(String plugurl) {
        this.plugurl = plugurl;
    }

    public String getAddurl() {
        return addurl;
    }

    public void setAddurl(String addurl) {
        this.addurl = addurl;
    }

    public String getSchdoname() {
        return schdoname;
    }

    public void setSchdoname(String schdoname) {
        this.schdoname = schdoname;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    protected PlugBean(Parcel in) {
        // Same order as writeToParcel.
        plugid = in.readString();
        plugname = in.readString();
        plugimg = in.readString();
        plugurl = in.readString();
        addurl = in.readString();
        schdoname = in.readString();
        unread = in.readString();
    }

    /**
     * Adding or reordering a field means changing this method and the Parcel constructor together;
     * otherwise every later string lands in the wrong field when the object is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plugid);
        dest.writeString(plugname);
        dest.writeString(plugimg);
        dest.writeString(plugurl);
        dest.writeString(addurl);
        dest.writeString(schdoname);
        dest.writeString(unread);
    }

    /**
     * 0 says the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands off to the protected Parcel constructor, and newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<PlugBean> CREATOR = new Creator<PlugBean>() {
        @Override
        public PlugBean createFromParcel(Parcel in) {
            return new PlugBean(in);
        }

        @Override
        public PlugBean[] newArray(int size) {
            return new PlugBean[size];
        }
    };
}
