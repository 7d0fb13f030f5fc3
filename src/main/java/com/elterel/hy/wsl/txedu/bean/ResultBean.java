/*
 * Carries only the server's status code, kept as a string.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.io.Serializable;

/**
 * 接口返回结果: code "200" 表示成功
 */
public class ResultBean implements Serializable {
    public String code;
}
