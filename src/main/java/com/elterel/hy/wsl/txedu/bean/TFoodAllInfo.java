/*
 * Whole-school menu list: loads like TFoodInfo but caches under a key ending in "false".
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * @desc 校园食谱   全校
 */

public class TFoodAllInfo extends TFoodInfo {
    @Override
    public String getKey() {
        key = "food" + mUserInfo.getUserType() + mUserInfo.getClassId() + false;
        return key;
    }
}
