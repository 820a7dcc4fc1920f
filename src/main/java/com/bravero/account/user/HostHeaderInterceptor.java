/*
 * Interceptor that sets the Host header of every request to AccountManager.host, replacing any
 * existing value; createApi installs it only when that host is non-empty at build time.
 */
package com.bravero.account.user;

import com.bravero.account.AccountManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HostHeaderInterceptor implements Interceptor {

    private static final HostHeaderInterceptor instance = new HostHeaderInterceptor();

    public static Interceptor getInstance() {
        return instance;
    }

    private HostHeaderInterceptor() {

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        // If building or sending the rewritten request throws, the original request is sent
        // instead, so chain.proceed can run a second time after a network failure on the first.
        try{
            Request request = chain.request().newBuilder().header("Host", AccountManager.host).build();
            response = chain.proceed(request);
        } catch (Throwable cause) {
            cause.printStackTrace();
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
