/*
 * Interceptor that signs each request by appending u_sign and u_salt query parameters, built by
 * SignParamsFunc and applied through UserApiClient.proceedWith.
 */
package com.bravero.account.user;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class SignInterceptor implements Interceptor {
    private static final SignInterceptor instance = new SignInterceptor();

    public static Interceptor getInstance() {
        return instance;
    }

    private SignInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Runs after CommonParamsInterceptor, so the signature covers the common parameters too.
        return UserApiClient.proceedWith(chain, SignParamsFunc.getInstance());
    }
}
