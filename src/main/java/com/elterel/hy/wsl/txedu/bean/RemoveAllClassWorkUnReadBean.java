package com.elterel.hy.wsl.txedu.bean;

/**
 * 移除班级作业全部未读 (事件)
 */

public class RemoveAllClassWorkUnReadBean {
}
