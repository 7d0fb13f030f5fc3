package com.elterel.hy.wsl.txedu.bean;

/**
 * 孩子列表需要刷新 (事件)
 */

public class ShouldRefreshChildBean {
}
