/*
 * All pending homework: loads like THomeWorkInfo but caches under a key ending in "false".
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * @desc 全部待做作业
 */

public class THomeWorkAll extends THomeWorkInfo {


    @Override
    public String getKey() {
        key = "homework" + mUserInfo.getUserType() + mUserInfo.getClassId() + false;
        return key;
    }
}
