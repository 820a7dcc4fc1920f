package common.utils.net;

import android.text.TextUtils;

import common.utils.AppBuildInfo;
import common.utils.net.endpoints.BaseEndpoint;

import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import rx.functions.Func1;

/**
 * Adds the service type's getCommonParams to the URL through builder.a. A null map adds nothing.
 */
final class CommonParamsMapper implements Func1 {
    private final int type;

    private CommonParamsMapper(int type) {
        this.type = type;
    }

    public static Func1 create(int type) {
        return new CommonParamsMapper(type);
    }

    @Override
    public Object call(Object o) {
        Interceptor.Chain chain = (Interceptor.Chain) o;
        // && binds tighter than ||. In debug builds every host gets the params. Otherwise the host
        // must be non-empty and one of the app's own (BaseEndpoint.isAppHost).
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        // common params are added in debug builds or for requests to the app's own hosts
        if(AppBuildInfo.isDebugMode() || chain.request().url() != null && !TextUtils.isEmpty(chain.request().url().host())
                && BaseEndpoint.isAppHost(chain.request().url().host())) {
            Map<String, String> commonParams = ApiClientFactory.getServiceInfo(type).getCommonParams();
            if (commonParams != null) {
                Iterator<Map.Entry<String, String>> iterator = commonParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    builder.addQueryParameter(next.getKey(), next.getValue());
                }
            }
        }
        return builder.build();
    }
}
