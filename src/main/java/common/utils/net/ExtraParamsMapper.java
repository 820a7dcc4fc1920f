/*
 * Builds the request URL with the endpoint's signed parameters appended, for
 * ServiceRequestInterceptor. signParams receives the whole request. If it returns null, the URL
 * comes back unchanged. When the URL contains need_encry=true, the existing query is replaced by
 * an empty one first, so the original parameters are dropped and only the signed ones are added.
 */
package common.utils.net;

import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import rx.functions.Func1;

final class ExtraParamsMapper implements Func1 {
    private final int type;

    private ExtraParamsMapper(int type) {
        this.type = type;
    }

    public static Func1 create(int type) {
        return new ExtraParamsMapper(type);
    }

    @Override
    public Object call(Object o) {
        Interceptor.Chain chain = (Interceptor.Chain) o;
        HttpUrl.Builder builder = chain.request().url().newBuilder();
        Map<String, String> encryptParams = ApiClientFactory.getServiceInfo(type).signParams(chain.request());
        if (encryptParams != null) {
            if (chain.request().url().toString().contains("need_encry=true")) {
                builder.query("");
            }
            Iterator<Map.Entry<String, String>> iterator = encryptParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                builder.addQueryParameter(next.getKey(), next.getValue());
            }
        }
        return builder.build();
    }
}
