/*
 * Pairs a type id with its display name; the asset list maps ids to these names.
 */
package com.elterel.hy.Assets;

/**
 * 资产类别（lgGetAssetsType）：资产的 zctype 为类别编号。
 */
public class LgAssetsType {
    private String typeid;
    private String typename;

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }
}
