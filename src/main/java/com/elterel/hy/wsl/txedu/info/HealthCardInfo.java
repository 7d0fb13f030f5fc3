/*
 * Holds one health card as twelve String fields, each read and written through its own getter and
 * setter with no checks or conversions. Measurements such as height, weight and vision are kept as
 * text exactly as given, so any number parsing or unit handling falls to the caller. A field never
 * set reads as null.
 */
package com.elterel.hy.wsl.txedu.info;

public class HealthCardInfo {
    private String anaphylaxis;
    private String birth;
    private String blood;
    private String druguse;
    private String height;
    private String medical;
    private String phoneNum;
    private String serid;
    private String username;
    private String userphoto;
    /**
     * Stored as given; nothing here ties weight to height or checks either for a numeric form.
     */
    private String weight;
    /**
     * Its accessor pair comes at the end of the class, apart from the others, but it behaves like
     * every other field here.
     */
    private String vision;

    public void setAnaphylaxis(String anaphylaxis) {
        this.anaphylaxis = anaphylaxis;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setDruguse(String druguse) {
        this.druguse = druguse;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAnaphylaxis() {
        return anaphylaxis;
    }

    public String getBirth() {
        return birth;
    }

    public String getBlood() {
        return blood;
    }

    public String getDruguse() {
        return druguse;
    }

    public String getHeight() {
        return height;
    }

    public String getMedical() {
        return medical;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSerid() {
        return serid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getWeight() {
        return weight;
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) {
        this.vision = vision;
    }
}
