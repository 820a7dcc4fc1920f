/*
 * Defers building an API client: it keeps a service type and an interface class, and each call has
 * ApiClientFactory.buildApi build a fresh instance.
 */
package common.utils.net;

import rx.functions.Func0;

final class ApiClientCreator implements Func0 {
    private final int type;
    private final Class apiClass;

    private ApiClientCreator(int type, Class apiClass) {
        this.type = type;
        this.apiClass = apiClass;
    }

    public static Func0 create(int type, Class apiClass) {
        return new ApiClientCreator(type, apiClass);
    }

    @Override
    public Object call() {
        return ApiClientFactory.buildApi(type, apiClass);
    }
}
