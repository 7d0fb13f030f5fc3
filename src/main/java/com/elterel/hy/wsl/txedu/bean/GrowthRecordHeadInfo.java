/*
 * Parameter holder for a growth-record header, all public Strings; the no-argument constructor
 * leaves every field null, and the other constructor sets all five.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 成长记录头部接口参数
 */

public class GrowthRecordHeadInfo {
    public String CLASSID;//班级ID
    public String SCHID;//学校ID
    public String stuName;//学生姓名
    public String stuPhoto;//学生照片URL
    public String apiUrl;//请求Url

    public GrowthRecordHeadInfo() {
    }

    public GrowthRecordHeadInfo(String CLASSID, String SCHID, String stuName, String stuPhoto, String apiUrl) {
        this.CLASSID = CLASSID;
        this.SCHID = SCHID;
        this.stuName = stuName;
        this.stuPhoto = stuPhoto;
        this.apiUrl = apiUrl;
    }
}
