package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stateless singleton. Each request is passed unchanged to AppGlideModuleImpl.access$8500, which
 * produces the response.
 */
final class HostHeaderInterceptor implements Interceptor {
    private static final HostHeaderInterceptor INSTANCE = new HostHeaderInterceptor();

    private HostHeaderInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return AppGlideModuleImpl.access$8500(chain);
    }
}
