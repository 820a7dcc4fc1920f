/*
 * Sets each request's Host header to the source domain that ServerHostManager finds for the
 * endpoint's base URL, so a request sent to a mapped address still names the original host. If
 * building or sending that request throws, the stack trace is printed and the unmodified request
 * is sent instead.
 */
package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class BaseUrlHostInterceptor implements Interceptor {
    private final ServerHostManager hostManager;
    private final String baseUrl;

    private BaseUrlHostInterceptor(ServerHostManager hostManager, String baseUrl) {
        this.hostManager = hostManager;
        this.baseUrl = baseUrl;
    }

    public static Interceptor create(ServerHostManager hostManager, String baseUrl) {
        return new BaseUrlHostInterceptor(hostManager, baseUrl);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request().newBuilder().header("Host", hostManager.getHostHeader(baseUrl)).build());
        } catch (Throwable e) {
            e.printStackTrace();
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
