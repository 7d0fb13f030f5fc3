/*
 * Supplies the networking singletons for the app's Dagger graph. The cache-rewriting interceptor,
 * the response Cache and the logging interceptor feed the OkHttpClient; the client feeds Retrofit
 * on R.string.base_url, and Retrofit creates the main ApiService. The held application serves as
 * the Context for network checks, cache folders and the base URL string. createRetrofit is shared
 * with OtherApiModule, so both servers use the same converters and call adapter.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elterel.hy.wsl.txedu.BuildConfig;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 提供网络请求相关的单例: OkHttpClient (with a response cache), Retrofit on R.string.base_url,
 * the main ApiService and Gson.
 */
@Module
public class ApiModule {
    /**
     * Size of the response cache kept in the "responses" folder of the external cache dir.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * How old a cached reply may be when it is served without a network, in seconds (4 weeks).
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    private final BellSchApplication mApplication;

    public ApiModule(BellSchApplication application) {
        mApplication = application;
    }

    @Singleton
    @Provides
    public BellSchApplication providerHSBGApplication() {
        // Returns the very application given to the constructor, so every binding that needs it
        // gets that instance.
        return mApplication;
    }

    /**
     * Without a network, requests are answered from the cache; replies from the network are
     * stored revalidate-on-use, and served up to MAX_STALE old while offline.
     */
    @Singleton
    @Provides
    public Interceptor providerInterceptor(BellSchApplication hsbgApplication) {
        return chain -> {
            Request request = chain.request();
            boolean online = isNetworkConnected(hsbgApplication);
            if (!online) {
                // FORCE_CACHE makes OkHttp answer from the cache alone; with no stored reply it
                // returns a 504 instead of going to the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            // Offline, the header reads max-stale=2419200, which is 60 × 60 × 24 × 28 seconds.
            String cacheControl = online ? "public, max-age=0"
                    : "public, only-if-cached, max-stale=" + MAX_STALE;
            return response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build();
        };
    }

    @Singleton
    @Provides
    public Cache providerCache() {
        // getExternalCacheDir returns null when shared storage is unavailable; the internal cache
        // dir then holds the responses folder, capped at 10 × 1024 × 1024 = 10,485,760 bytes.
        File dir = mApplication.getExternalCacheDir();
        if (dir == null) {
            dir = mApplication.getCacheDir();
        }
        return new Cache(new File(dir, "responses"), CACHE_SIZE);
    }

    @Singleton
    @Provides
    public HttpLoggingInterceptor providerHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when BuildConfig.LOG_DEBUG is true; otherwise nothing is logged.
        interceptor.setLevel(BuildConfig.LOG_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Singleton
    @Provides
    public OkHttpClient providerOkHttpClient(Interceptor interceptor, Cache cache, HttpLoggingInterceptor httpLoggingInterceptor) {
        // The same interceptor runs as an application interceptor before the cache and again as a
        // network interceptor on each real exchange, so the cache stores its rewritten header. The
        // logger, added after it, sees the rewritten request. Connect gives up after 15 s, reads
        // and writes after 60 s.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addNetworkInterceptor(interceptor)
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Singleton
    @Provides
    public Retrofit providerRetrofit(OkHttpClient okHttpClient) {
        return createRetrofit(okHttpClient, mApplication.getString(R.string.base_url));
    }

    @Singleton
    @Provides
    @Named("MainApiService")
    public ApiService providerApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Singleton
    @Provides
    public Gson providerGson() {
        return new Gson();
    }

    /**
     * Replies are read as plain Strings first, other declared types are mapped by Gson; calls
     * return RxJava 1 Observables.
     */
    static Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        // Order matters: Gson's factory accepts every type, so the scalars factory must come first
        // for String replies to be read raw.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
