package com.bravero.hitlog.net;

import android.text.TextUtils;

import com.bravero.hitlog.util.CodecUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Map<String, String> params = generateSign(request);
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }

    private Map<String, String> generateSign(Request originalRequest) {
        if (originalRequest == null) {
            return null;
        }

        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (originalRequest.body() != null && originalRequest.body() instanceof FormBody) {
            FormBody formBody = (FormBody) originalRequest.body();
            for (int i = 0; i < formBody.size(); i++) {
                paramsMap.put(URLDecoder.decode(formBody.encodedName(i)),
                                            URLDecoder.decode(formBody.encodedValue(i)));
            }
        }

        if (originalRequest.url() != null) {
            for (int i = 0; i < originalRequest.url().querySize(); i++) {
                paramsMap.put(originalRequest.url().queryParameterName(i),
                                        originalRequest.url().queryParameterValue(i));
            }
        }

        // sign is part of the md5 of the sorted params joined with the salt
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> item : paramsMap.entrySet()) {
            sb.append(item.getKey()).append("=")
                    .append(item.getValue() == null ? "" :
                            item.getValue()).append("&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("SIGN_SALT_PLACEHOLDER");
        String sign = CodecUtil.md5(sb.toString());
        Map<String, String> result = new HashMap<>();
        result.put("sign", TextUtils.isEmpty(sign) ? "" : sign.substring(3, 10));
        return result;
    }
}
