/*
 * Presenter contract: bind cached data, fetch from network, release resources.
 */
package com.elterel.hy.newBell.ViewPageModular.Present;

public interface IViewPageModularPresent {
    void initRealmModel(int modeType);

    void getDataFromNet(int  modeType);

    void destory();
}
