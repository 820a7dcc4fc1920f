/*
 * For one service type, rewrites each request's URL through ExtraParamsMapper to add signed
 * parameters. buildApi adds it after ServiceUrlInterceptor, so signing sees the common parameters
 * already appended.
 */
package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ServiceRequestInterceptor implements Interceptor {
    private final int type;

    private ServiceRequestInterceptor(int type) {
        this.type = type;
    }

    public static Interceptor create(int type) {
        return new ServiceRequestInterceptor(type);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return ApiClientFactory.proceedWithUrl(chain, ExtraParamsMapper.create(type));
    }
}
