/*
 * Given an interceptor chain, returns the request URL with the signature parameters from
 * UserApiClient.buildSignParams appended. They are computed from the request as it stands, query
 * and form fields included, so anything added to the URL after this step is not signed.
 */
package com.bravero.account.user;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

final class SignParamsFunc implements rx.functions.Func1 {

    private static final SignParamsFunc instance = new SignParamsFunc();

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    private SignParamsFunc() {

    }

    @Override
    public Object call(Object value) {
        Interceptor.Chain chain = (Interceptor.Chain) value;
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        // buildSignParams returns null only for a null request, and the check skips appending in
        // that case.
        Map<String, String> extraParams = UserApiClient.buildSignParams(chain.request());
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(),entry.getValue());
            }
        }
        return builder.build();
    }
}
