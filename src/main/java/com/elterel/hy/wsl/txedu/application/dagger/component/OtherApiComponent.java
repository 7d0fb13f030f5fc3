/*
 * Subcomponent created through ApiComponent.plus with an OtherApiModule. It offers a second
 * ApiService named OtherApiService, built over the parent's OkHttpClient, alongside the parent's
 * main ApiService and Gson. It also declares injection into ClassCircleFragment.
 */
package com.elterel.hy.wsl.txedu.application.dagger.component;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.dagger.OtherApiScope;
import com.elterel.hy.wsl.txedu.application.dagger.module.OtherApiModule;
import com.elterel.hy.wsl.txedu.mainmodule.classcircle.ClassCircleFragment;
import com.google.gson.Gson;

import dagger.Subcomponent;

import javax.inject.Named;

@OtherApiScope
@Subcomponent(modules = OtherApiModule.class)
public interface OtherApiComponent {
    @Named("OtherApiService")
    ApiService providerOtherApiService();
    @Named("MainApiService")
    ApiService providerMainApiService();
    Gson providerGson();
    void inject(ClassCircleFragment classCircleFragment);
}
