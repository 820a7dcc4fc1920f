package com.bravero.hitlog.net;

import com.bravero.hitlog.HitLog;
import com.bravero.hitlog.MaterialListLoader;
import com.bravero.hitlog.model.UploadResponse;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    private static LogApi api;

    private ApiClient() {
        initApi();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initApi() {
        if (HitLog.getContext() == null) {
            throw new RuntimeException("HitLog isn`t initialized!");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new SignInterceptor());
        builder.cookieJar(CookieStore.getInstance());
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("https://api.logs.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(LogApi.class);
    }

    private LogApi getApi() {
        if (api == null) {
            initApi();
        }
        return api;
    }

    public Observable<UploadResponse> upload(String data) {
        return getApi().upload(MaterialListLoader.getUrl(), data);
    }

    private static class SingletonHolder {
        private static ApiClient INSTANCE = new ApiClient();
    }
}
