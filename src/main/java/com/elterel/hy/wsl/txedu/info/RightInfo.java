/*
 * Holds six String fields and implements Android's Parcelable, so the object can be written into a
 * Parcel and rebuilt from one. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the hook Android calls to run that
 * constructor.
 */
package com.elterel.hy.wsl.txedu.info;

import android.os.Parcel;
import android.os.Parcelable;

public class RightInfo implements android.os.Parcelable{
    private String plugid;
    private String plugname;
    private String plugimg;
    private String modetype;
    private String unread;
    private String apourl;

    public RightInfo() {
    }

    /**
     * Takes its arguments in a different order from both the field declarations and the parcel
     * order, starting with apourl and ending with unread, so callers must follow this signature.
     */
    public RightInfo(String apourl, String modetype, String plugid, String plugimg, String plugname, String unread) {
        this.apourl = apourl;
        this.modetype = modetype;
        this.plugid = plugid;
        this.plugimg = plugimg;
        this.plugname = plugname;
        this.unread = unread;
    }

    public void setApourl(String apourl) {
        this.apourl = apourl;
    }

    public void setModetype(String modetype) {
        this.modetype = modetype;
    }

    public void setPlugid(String plugid) {
        this.plugid = plugid;
    }

    public void setPlugimg(String plugimg) {
        this.plugimg = plugimg;
    }

    public void setPlugname(String plugname) {
        this.plugname = plugname;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getApourl() {
        return apourl;
    }

    public String getModetype() {
        return modetype;
    }

    public String getPlugid() {
        return plugid;
    }

    public String getPlugimg() {
        return plugimg;
    }

    public String getPlugname() {
        return plugname;
    }

    public String getUnread() {
        return unread;
    }


    @Override
    public int describeContents() {
        // Zero marks that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plugid);
        dest.writeString(this.plugname);
        dest.writeString(this.plugimg);
        dest.writeString(this.modetype);
        dest.writeString(this.unread);
        dest.writeString(this.apourl);
    }

    /**
     * Must read in the exact order writeToParcel writes, plugid first and apourl last. Swapping
     * two lines would put each value into the wrong field without any error.
     */
    protected RightInfo(Parcel in) {
        this.plugid = in.readString();
        this.plugname = in.readString();
        this.plugimg = in.readString();
        this.modetype = in.readString();
        this.unread = in.readString();
        this.apourl = in.readString();
    }

    public static final Parcelable.Creator<RightInfo> CREATOR = new Parcelable.Creator<RightInfo>() {
        @Override
        public RightInfo createFromParcel(Parcel source) {
            return new RightInfo(source);
        }

        @Override
        public RightInfo[] newArray(int size) {
            return new RightInfo[size];
        }
    };
}
