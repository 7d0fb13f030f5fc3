package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除一条系统通知未读 (事件)
 */

public class RemoveOneNoticeSystemUnReadBean {
}
