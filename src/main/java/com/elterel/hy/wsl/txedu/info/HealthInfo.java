/*
 * Holds height, weight and vision readings with a serid and time, all as Strings. It extends
 * BaseEntity.BaseBean, so it can be passed wherever that base type is expected.
 */
package com.elterel.hy.wsl.txedu.info;

import com.elterel.hy.wsl.txedu.bean.BaseEntity;

public class HealthInfo extends BaseEntity.BaseBean{
    private String height;
    private String serid;
    /**
     * Kept as the raw String given; no date format is parsed or checked.
     */
    private String time;
    private String weight;
    private String vision;

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeight() {
        return height;
    }

    public String getSerid() {
        return serid;
    }

    public String getWeight() {
        return weight;
    }

    public String getTime() {
        return time;
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) {
        this.vision = vision;
    }
}
