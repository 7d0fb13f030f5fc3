package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.dagger.OtherApiScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * Provides an ApiService for a second server (e.g. a school's own host), sharing the app's
 * OkHttpClient.
 */
@Module
public class OtherApiModule {
    /**
     * Base URL of the other server; must end with "/".
     */
    private final String mBaseUrl;

    /**
     * The base url is used as given, so it must end with "/" or building Retrofit fails.
     */
    public OtherApiModule(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @OtherApiScope
    @Provides
    @Named("OtherApiService")
    public ApiService providerOtherApiService(OkHttpClient okHttpClient) {
        // Shares the app's client, so the response cache, the offline rules and the logging apply
        // to this server too.
        return ApiModule.createRetrofit(okHttpClient, mBaseUrl).create(ApiService.class);
    }
}
