package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除一条班级通知未读 (事件)
 */

public class RemoveOneNoticeUnReadBean {
}
