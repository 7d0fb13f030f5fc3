/*
 * Copies a client, an API service and a Gson from three providers into the application's
 * package-visible fields. injectMembers asks each provider once, in the order client, service,
 * Gson. The static inject methods set one field each, for callers that already hold the value.
 */
package com.elterel.hy.wsl.txedu.application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Sets the application's injected OkHttpClient, main ApiService and Gson fields.
 */
public final class BellSchApplication_MembersInjector implements MembersInjector<BellSchApplication> {
  /**
   * Held unresolved; get() is called only inside injectMembers, so nothing is created before
   * injection.
   */
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public BellSchApplication_MembersInjector(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<BellSchApplication> create(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new BellSchApplication_MembersInjector(
        mOkHttpClientProvider, apiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(BellSchApplication instance) {
    // If a provider throws, injection stops and the later fields stay unset.
    injectMOkHttpClient(instance, mOkHttpClientProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMOkHttpClient(BellSchApplication instance, OkHttpClient mOkHttpClient) {
    instance.mOkHttpClient = mOkHttpClient;
  }

  public static void injectApiService(BellSchApplication instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectMGson(BellSchApplication instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
