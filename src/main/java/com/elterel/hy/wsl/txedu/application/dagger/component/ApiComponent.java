/*
 * Application-wide Singleton graph built from ApiModule. ActivityComponent reads its provision
 * methods (app, the named main ApiService, OkHttpClient, Gson) as a dependency. plus creates an
 * OtherApiComponent that shares these singletons.
 */
package com.elterel.hy.wsl.txedu.application.dagger.component;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule;
import com.elterel.hy.wsl.txedu.application.dagger.module.OtherApiModule;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = ApiModule.class)
public interface ApiComponent {
    void Inject(BellSchApplication hsbgApplication);
    void Inject(BaseActivity baseActivity);
    void Inject(BaseFragment baseFragment);

    BellSchApplication app();
    @Named("MainApiService")
    ApiService apiService();
    OkHttpClient okHttpClient();
    Gson providerGson();
    /**
     * Each returned subcomponent can reach this component's cached providers, including the single
     * OkHttpClient.
     */
    OtherApiComponent plus(OtherApiModule otherApiModule);
}
