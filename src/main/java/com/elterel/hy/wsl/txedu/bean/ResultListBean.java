package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

/**
 * 带列表的接口返回结果, 列表在 result 中
 */
public class ResultListBean<T> extends ResultBean {
    /**
     * T is erased at runtime; a parser cannot learn it from this class alone.
     */
    public List<T> result;
}
