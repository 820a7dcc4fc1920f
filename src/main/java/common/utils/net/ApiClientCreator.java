package common.utils.net;

/**
 * Defers buildApi until getOrCreate finds no cached entry for this type and class.
 */
final class ApiClientCreator implements d.c.n {
    private final int type;
    private final Class apiClass;

    private ApiClientCreator(int type, Class apiClass) {
        this.type = type;
        this.apiClass = apiClass;
    }

    public static d.c.n create(int type, Class apiClass) {
        return new ApiClientCreator(type, apiClass);
    }

    @Override
    public Object call() {
        return ApiClientFactory.buildApi(type, apiClass);
    }
}
