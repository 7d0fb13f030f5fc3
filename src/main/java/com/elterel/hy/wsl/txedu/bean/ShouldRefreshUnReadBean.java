package com.elterel.hy.wsl.txedu.bean;

/**
 * 未读数需要刷新 (事件)
 */

public class ShouldRefreshUnReadBean {
}
