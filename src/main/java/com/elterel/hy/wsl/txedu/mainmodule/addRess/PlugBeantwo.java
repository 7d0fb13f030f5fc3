/*
 * Holds one plug record as ten loosely typed string and id fields with plain getters and setters.
 * It implements Parcelable so it can be written into an Intent or Bundle. Both ways of filling it,
 * the all-fields constructor and the parcel constructor, assign fields directly and skip the
 * setters, so neither trims plugimg on the way in; getPlugimg trims it on the way out instead.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PlugBeantwo implements Parcelable {
    String plugid;
    String pname;
    String plugimg;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    Long id;
    String Add;

    public String getAdd() {
        return Add;
    }

    public void setAdd(String add) {
        Add = add;
    }

    public String getInstStatus() {
        return InstStatus;
    }

    public void setInstStatus(String instStatus) {
        InstStatus = instStatus;
    }

    public String getIsinstall() {
        return Isinstall;
    }

    public void setIsinstall(String isinstall) {
        Isinstall = isinstall;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlugcontent() {
        return plugcontent;
    }

    public void setPlugcontent(String plugcontent) {
        this.plugcontent = plugcontent;
    }

    String InstStatus;
    String Isinstall;
    String num;
    public String getPlugid() {
        return plugid;
    }

    /**
     * Takes id first and then the other nine fields in the same order the parcel uses; every value
     * is stored exactly as given, with no trimming or null checks.
     */
    public   PlugBeantwo(Long id,String plugid ,String pname,String plugimg,String plugcontent,String InstStatus,String Isinstall,String num,String Add,String modetype){
  this.Add=Add;
    this.id=id;
    this.InstStatus=InstStatus;
    this.Isinstall=Isinstall;
    this.num=num;
    this.plugcontent=plugcontent;
    this.plugid=plugid;
    this.plugimg=plugimg;
    this.pname=pname;
    this.modetype=modetype;
}
    public void setPlugid(String plugid) {
        this.plugid = plugid;
    }

    public PlugBeantwo() {
    }

    String plugcontent;


    /**
     * Returns a null or empty value unchanged and anything else trimmed, so a stored value such as
     * "  a.png " comes back as "a.png" however it was set.
     */
    public String getPlugimg() {
        if (TextUtils.isEmpty(plugimg)) {
            return plugimg;
        }
        return plugimg.trim();
    }

    /**
     * Trims before storing, so the argument must not be null because trim is called on it
     * directly.
     */
    public void setPlugimg(String plugimg) {
        this.plugimg = plugimg.trim();
    }


    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * Rebuilds the bean from a parcel (id is not parceled)
     *
     * @param in Parcel
     */
    protected PlugBeantwo(Parcel in) {
        plugid = in.readString();
        pname = in.readString();
        plugimg = in.readString();
        plugcontent = in.readString();
        InstStatus = in.readString();
        Isinstall = in.readString();
        num = in.readString();
        Add = in.readString();
        this.modetype = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getModetype() {
        return modetype;
    }

    public void setModetype(String modetype) {
        this.modetype = modetype;
    }

    String modetype;

    /**
     * Writes nine strings in the exact order the Parcel constructor reads them; adding or
     * reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plugid);
        dest.writeString(pname);
        dest.writeString(plugimg);
        dest.writeString(plugcontent);
        dest.writeString(InstStatus);
        dest.writeString(Isinstall);
        dest.writeString(num);
        dest.writeString(Add);
        dest.writeString(modetype);
    }


    /**
     * Android finds the factory through this required static CREATOR field; createFromParcel hands
     * the parcel straight to the protected constructor.
     */
    public static final Creator<PlugBeantwo> CREATOR = new Creator<PlugBeantwo>() {
        @Override
        public PlugBeantwo createFromParcel(Parcel in) {
            return new PlugBeantwo(in);
        }

        @Override
        public PlugBeantwo[] newArray(int size) {
            return new PlugBeantwo[size];
        }
    };
}
