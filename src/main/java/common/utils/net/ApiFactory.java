package common.utils.net;

/**
 * The API entry points under the name some screens use; each one is ApiClientFactory's.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    public static ApiService getDefaultApi() {
        return ApiClientFactory.getDefaultApi();
    }

    public static <T> T getApi(Class<T> api) {
        return ApiClientFactory.getApi(api);
    }

    public static <T> T getApiOfType(int type, Class<T> apiClass) {
        return ApiClientFactory.getApiOfType(type, apiClass);
    }

    public static String getBaseUrl(int type) {
        return ApiClientFactory.getBaseUrl(type);
    }
}
