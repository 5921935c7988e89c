/*
 * Keeps one lazily built Retrofit instance for the server at FittingUserHttpUtil.DISCOVER and
 * hands out service interfaces from it. An interceptor reads the saved token as each request is
 * sent, so a token stored after the instance was built still goes out. Callbacks from enqueued
 * calls are posted to the main thread.
 */
package com.Jalrelin.fitting.user.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's server at {@link FittingUserHttpUtil#DISCOVER}: JSON through Gson, the
 * stored access token ("discover_access_token") sent along, answers handed over on the main thread.
 */
public class NewTokenHttpMethods {

    private static NewTokenHttpMethods instance;

    private final Retrofit retrofit;

    private NewTokenHttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // If PrefsHelper has no instance yet, or the stored token is empty, the
                    // request goes out with no Authorization header.
                    String token = PrefsHelper.getInstance() == null ? null
                            : PrefsHelper.getInstance().getString("discover_access_token", "");
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posting callbacks through a main-looper Handler lets enqueue callbacks touch views
        // directly.
        retrofit = new Retrofit.Builder()
                .baseUrl(FittingUserHttpUtil.DISCOVER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot build two clients.
     */
    public static synchronized NewTokenHttpMethods getInstance() {
        if (instance == null) {
            instance = new NewTokenHttpMethods();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
