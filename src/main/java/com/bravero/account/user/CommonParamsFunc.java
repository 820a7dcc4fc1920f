/*
 * Given an OkHttp interceptor chain, returns the outgoing request's URL with each entry from
 * UserApiClient.buildCommonParams appended as a query parameter; CommonParamsInterceptor hands it
 * to UserApiClient.proceedWith, which swaps that URL into the request.
 */
package com.bravero.account.user;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

final class CommonParamsFunc implements rx.functions.Func1 {
    private static final CommonParamsFunc instance = new CommonParamsFunc();

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    private CommonParamsFunc() {
    }

    @Override
    public Object call(Object value) {
        Interceptor.Chain chain = (Interceptor.Chain) value;
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        Map<String, String> params = UserApiClient.buildCommonParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter appends rather than replaces, so a key already in the URL,
                // such as sid on getUserInfo, is sent twice.
                builder.addQueryParameter(entry.getKey(),entry.getValue());
            }
        }
        return builder.build();
    }
}
