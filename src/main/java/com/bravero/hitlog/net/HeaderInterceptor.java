package com.bravero.hitlog.net;

import android.os.Build;

import com.bravero.hitlog.util.AppUtil;
import com.bravero.hitlog.util.ChannelUtil;
import com.bravero.hitlog.util.NetworkUtil;
import com.bravero.base_utilities.DeviceId;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static Map<String, String> commonParams;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (commonParams == null) {
            commonParams = buildHeaders();
        }
        Map<String, String> params = new HashMap<>(commonParams);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("net", NetworkUtil.getNetworkType());
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("ver", String.valueOf(AppUtil.getVersionCode()));
        params.put("channel", ChannelUtil.getChannel());
        params.put("os", Build.DISPLAY);
        params.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_type", "Android");
        params.put("carrier", NetworkUtil.getCarrier());
        params.put("token", DeviceId.getDeviceId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("src", "lx_android");
        params.put("net", NetworkUtil.getNetworkType());
        return params;
    }
}
