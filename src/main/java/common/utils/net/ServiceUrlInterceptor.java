/*
 * For one service type, rewrites each request's URL through CommonParamsMapper to append the
 * endpoint's common query parameters, then forwards it. buildApi adds it first among the client's
 * interceptors.
 */
package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ServiceUrlInterceptor implements Interceptor {
    private final int type;

    private ServiceUrlInterceptor(int type) {
        this.type = type;
    }

    public static Interceptor create(int type) {
        return new ServiceUrlInterceptor(type);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return ApiClientFactory.proceedWithUrl(chain, CommonParamsMapper.create(type));
    }
}
