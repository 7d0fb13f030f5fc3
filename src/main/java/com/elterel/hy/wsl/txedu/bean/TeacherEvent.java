package com.elterel.hy.wsl.txedu.bean;

/**
 * 老师信息变化 (事件)
 */

public class TeacherEvent {
}
