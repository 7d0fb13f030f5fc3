package com.elterel.hy.wsl.txedu.bean;

/**
 * 登出bean
 */

public class LoginOutBean {
}
