/*
 * Supplies one shared OkHttp interceptor through getInstance. Its intercept forwards the chain's
 * current request and returns whatever response the rest of the chain produces.
 */
package common.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stateless singleton. Each request is passed on unchanged.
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
        return chain.proceed(chain.request());
    }
}
