/*
 * OkHttp interceptor that sends each request on with the common query parameters added, leaving
 * URL building to CommonParamsFunc and the rewrite and proceed to UserApiClient.proceedWith.
 */
package com.bravero.account.user;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class CommonParamsInterceptor implements Interceptor {
    private static final CommonParamsInterceptor instance = new CommonParamsInterceptor();

    public static Interceptor getInstance() {
        return instance;
    }

    private CommonParamsInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Added before SignInterceptor in createApi, so these parameters are already present when
        // the signature is computed.
        return UserApiClient.proceedWith(chain, CommonParamsFunc.getInstance());
    }
}
