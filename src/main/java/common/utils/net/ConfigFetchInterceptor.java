package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stateless singleton. Each request is passed unchanged to AppGlideModuleImpl.access$7800, which
 * produces the response.
 */
final class ConfigFetchInterceptor implements Interceptor {
    private static final ConfigFetchInterceptor INSTANCE = new ConfigFetchInterceptor();

    private ConfigFetchInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return AppGlideModuleImpl.access$7800(chain);
    }
}
