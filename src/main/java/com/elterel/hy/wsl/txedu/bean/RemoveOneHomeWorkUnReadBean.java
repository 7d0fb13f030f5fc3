package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除一条家庭作业未读 (事件)
 */

public class RemoveOneHomeWorkUnReadBean {
}
