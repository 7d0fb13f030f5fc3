/*
 * Holds one school asset as read-only strings filled from the list response. Each row shows the
 * name, type, address and value. The detail dialog adds group, model, unit, maker and buy time.
 * zctype is a type id resolved through the type table, and zcid identifies the asset when usage
 * records are requested.
 */
package com.elterel.hy.Assets;

/**
 * 一项学校资产（lgGetAssetsList），字段与 lgSaveAssets 提交的表单项一一对应。
 */
public class LgAssetsModel {
    private String zcid;
    private String zcname;
    private String zctype;
    private String zcgroup;
    private String userid;
    private String zcaddress;
    private String zcmodel;
    private String zcdanwei;
    private String zcjiazhi;
    private String zcbuytime;
    private String product;

    public String getZcid() {
        return zcid;
    }

    public String getZcname() {
        return zcname;
    }

    public String getZctype() {
        return zctype;
    }

    public String getZcgroup() {
        return zcgroup;
    }

    public String getUserid() {
        return userid;
    }

    public String getZcaddress() {
        return zcaddress;
    }

    public String getZcmodel() {
        return zcmodel;
    }

    public String getZcdanwei() {
        return zcdanwei;
    }

    public String getZcjiazhi() {
        return zcjiazhi;
    }

    public String getZcbuytime() {
        return zcbuytime;
    }

    public String getProduct() {
        return product;
    }
}
