/*
 * Implements ApiComponent by wiring ApiModule's factory methods into a chain of DoubleCheck
 * providers. The application feeds an interceptor, which together with a cache and a logging
 * interceptor builds one OkHttpClient. That client builds one Retrofit, which builds the main
 * ApiService, while Gson stands alone. Every provision method and the application injection read
 * these providers, so each object is created on first request and reused for the life of this
 * component. plus creates an inner subcomponent that reuses the same providers and adds its own
 * ApiService over the shared client.
 */
package com.elterel.hy.wsl.txedu.application.dagger.component;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.BellSchApplication_MembersInjector;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderApiServiceFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderCacheFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderGsonFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderHSBGApplicationFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderHttpLoggingInterceptorFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderInterceptorFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderOkHttpClientFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule_ProviderRetrofitFactory;
import com.elterel.hy.wsl.txedu.application.dagger.module.OtherApiModule;
import com.elterel.hy.wsl.txedu.application.dagger.module.OtherApiModule_ProviderOtherApiServiceFactory;
import com.elterel.hy.wsl.txedu.mainmodule.classcircle.ClassCircleFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApiComponent implements ApiComponent {
  private Provider<BellSchApplication> providerHSBGApplicationProvider;

  private Provider<Interceptor> providerInterceptorProvider;

  private Provider<Cache> providerCacheProvider;

  private Provider<HttpLoggingInterceptor> providerHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> providerOkHttpClientProvider;

  private Provider<Retrofit> providerRetrofitProvider;

  private Provider<ApiService> providerApiServiceProvider;

  private Provider<Gson> providerGsonProvider;

  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required: each provider is passed the providers created before it, so moving a line
   * above its inputs would hand a null provider to its factory. Nothing is built yet. For example,
   * the first apiService() call creates the application, interceptor, cache, logging interceptor,
   * client and Retrofit in turn.
   */
  private void initialize(final Builder builder) {
    this.providerHSBGApplicationProvider =
        DoubleCheck.provider(ApiModule_ProviderHSBGApplicationFactory.create(builder.apiModule));

    this.providerInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProviderInterceptorFactory.create(
                builder.apiModule, providerHSBGApplicationProvider));

    this.providerCacheProvider =
        DoubleCheck.provider(ApiModule_ProviderCacheFactory.create(builder.apiModule));

    this.providerHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProviderHttpLoggingInterceptorFactory.create(builder.apiModule));

    this.providerOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProviderOkHttpClientFactory.create(
                builder.apiModule,
                providerInterceptorProvider,
                providerCacheProvider,
                providerHttpLoggingInterceptorProvider));

    this.providerRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProviderRetrofitFactory.create(builder.apiModule, providerOkHttpClientProvider));

    this.providerApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProviderApiServiceFactory.create(builder.apiModule, providerRetrofitProvider));

    this.providerGsonProvider =
        DoubleCheck.provider(ApiModule_ProviderGsonFactory.create(builder.apiModule));
  }

  @Override
  public void Inject(BellSchApplication hsbgApplication) {
    injectBellSchApplication(hsbgApplication);
  }

  @Override
  public void Inject(BaseActivity baseActivity) {}

  @Override
  public void Inject(BaseFragment baseFragment) {}

  /**
   * Cached application object from ApiModule; the same one is passed to the interceptor factory.
   */
  @Override
  public BellSchApplication app() {
    return providerHSBGApplicationProvider.get();
  }

  @Override
  public ApiService apiService() {
    return providerApiServiceProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return providerOkHttpClientProvider.get();
  }

  @Override
  public Gson providerGson() {
    return providerGsonProvider.get();
  }

  @Override
  public OtherApiComponent plus(OtherApiModule otherApiModule) {
    // Creates a new subcomponent on every call. Each has its own cached other ApiService, while
    // the main ApiService, client and Gson stay shared with this component.
    return new OtherApiComponentImpl(otherApiModule);
  }

  /**
   * Because the providers are cached, the client, ApiService and Gson set here are the same
   * objects later returned by okHttpClient, apiService and providerGson.
   */
  private BellSchApplication injectBellSchApplication(BellSchApplication instance) {
    BellSchApplication_MembersInjector.injectMOkHttpClient(instance, providerOkHttpClientProvider.get());
    BellSchApplication_MembersInjector.injectApiService(instance, providerApiServiceProvider.get());
    BellSchApplication_MembersInjector.injectMGson(instance, providerGsonProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if apiModule was never set; the setter already rejects null
     * with a NullPointerException.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so it reads the enclosing component's providers directly instead of
   * holding its own copies.
   */
  private final class OtherApiComponentImpl implements OtherApiComponent {
    private final OtherApiModule otherApiModule;

    private Provider<ApiService> providerOtherApiServiceProvider;

    private OtherApiComponentImpl(OtherApiModule otherApiModule) {
      this.otherApiModule = Preconditions.checkNotNull(otherApiModule);
      initialize();
    }

    private void initialize() {
      // OtherApiModule builds the second ApiService from the parent's cached OkHttpClient;
      // DoubleCheck keeps one such service per subcomponent.
      this.providerOtherApiServiceProvider =
          DoubleCheck.provider(
              OtherApiModule_ProviderOtherApiServiceFactory.create(
                  otherApiModule, providerOkHttpClientProvider));
    }

    @Override
    public void inject(ClassCircleFragment classCircleFragment) {
    }

    @Override
    public ApiService providerOtherApiService() {
      return providerOtherApiServiceProvider.get();
    }

    /**
     * Returns the parent's cached main ApiService, identical to what apiService() on the outer
     * component gives.
     */
    @Override
    public ApiService providerMainApiService() {
      return providerApiServiceProvider.get();
    }

    @Override
    public Gson providerGson() {
      return providerGsonProvider.get();
    }
  }
}
