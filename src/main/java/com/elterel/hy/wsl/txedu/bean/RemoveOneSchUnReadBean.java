package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除一条学校通知未读 (事件)
 */

public class RemoveOneSchUnReadBean {
}
