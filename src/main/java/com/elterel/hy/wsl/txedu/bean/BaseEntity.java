/*
 * Base types for data beans that load in pages. IListBean declares paging through getPageAt and
 * parameter input through setParam. BaseBean carries shared request state, and ListBean combines
 * the two by storing the param map that subclasses read when they load a page.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

import rx.Observable;

/**
 * 数据实体类基类
 */

public interface BaseEntity{
    interface IListBean {
        /**
         * Interface fields are implicitly static final, so the ApiService and Gson are fetched
         * once, when the interface is first initialised.
         */
        ApiService mApiService = BellSchApplication.getInstance().getApiService();
        Gson mGson = BellSchApplication.getInstance().getGson();
        Observable getPageAt(int page);

        void setParam(Map<String, String> param);
    }

    class BaseBean implements Serializable {
        /**
         * mUserInfo is static and read once at class initialisation, so a later change to the
         * application's user info is not seen here unless the field is reassigned.
         */
        public static UserInfo mUserInfo = BellSchApplication.getUserInfo();
        public static String key;
        public Map<String, String> param;
        public String objectId;
    }

    abstract class ListBean extends BaseBean implements IListBean {
        @Override
        public void setParam(Map<String, String> param) {
            this.param = param;
        }
    }
}
