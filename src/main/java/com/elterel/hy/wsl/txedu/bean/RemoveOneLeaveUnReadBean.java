package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除一条请假未读 (事件)
 */

public class RemoveOneLeaveUnReadBean {
}
