/*
 * Builds and caches Retrofit clients, keyed by service type number and then by interface class. A
 * static registry maps each type to its endpoint, which supplies the base URL, the common and
 * signed query parameters, an optional fallback interceptor and a converter factory. getApiOfType
 * reads the type's current base URL under one lock. If that URL changed, it drops the type's
 * cache, then builds any missing instance through buildApi. A server config change event clears
 * the whole cache, so later requests rebuild their clients.
 */
package common.utils.net;

import common.utils.AppBuildInfo;
import common.utils.eventbus.AppEvents;
import common.utils.eventbus.QEventBus;
import common.utils.net.converter.ResponseConverterFactory;
import common.utils.net.endpoints.AdEndpoint;
import common.utils.net.endpoints.AppApiEndpoint;
import common.utils.net.endpoints.ArticleApiEndpoint;
import common.utils.net.endpoints.ArticleEndpoint;
import common.utils.net.endpoints.ArticleTestEndpoint;
import common.utils.net.endpoints.BaseEndpoint;
import common.utils.net.endpoints.ClickApiEndpoint;
import common.utils.net.endpoints.DebugEndpoint;
import common.utils.net.endpoints.DefaultApiEndpoint;
import common.utils.net.endpoints.H5ApiEndpoint;
import common.utils.net.endpoints.MpApiEndpoint;
import common.utils.net.endpoints.RecsysApiEndpoint;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Func0;
import rx.functions.Func1;

public class ApiClientFactory {
    /**
     * Maps each type number to its endpoint. It is filled once in the static block and read only
     * under LOCK.
     */
    private static final HashMap<Integer, BaseEndpoint> serviceInfos = new HashMap<>();
    private static final Object LOCK = new Object();
    /**
     * Maps each type number to a map from interface class to built client. Entries are created
     * lazily by getApiOfType and dropped when the base URL or the server config changes.
     */
    private static final HashMap<Integer, HashMap<Class, Object>> apiCache = new HashMap<>();
    /** The base URL each type's cached instances were built with. */
    private static final HashMap<Integer, String> cachedBaseUrls = new HashMap<>();

    static {
        // Type 1 is the one used by getApi and getDefaultApi. These numbers are the keys callers
        // pass to getApiOfType.
        registerService(1, new DefaultApiEndpoint());
        registerService(2, new ArticleEndpoint());
        registerService(3, new ArticleTestEndpoint());
        registerService(4, new ClickApiEndpoint());
        registerService(5, new DebugEndpoint());
        registerService(6, new AdEndpoint());
        registerService(7, new AppApiEndpoint());
        registerService(8, new MpApiEndpoint());
        registerService(9, new H5ApiEndpoint());
        registerService(10, new ArticleApiEndpoint());
        registerService(11, new RecsysApiEndpoint());

        // On ServerConfigChangedEvent this drops every cached client, so the next getApiOfType
        // builds against the new host mappings. cachedBaseUrls is kept, but the URL check still
        // runs on each use.
        QEventBus.getEventBus().register(new Object() {
            public void onEventMainThread(ServerHostManager.ServerConfigChangedEvent aEvent) {
                synchronized (LOCK) {
                    apiCache.clear();
                }
            }
        });
    }

    private static void registerService(int type, BaseEndpoint service) {
        synchronized (LOCK) {
            serviceInfos.put(type, service);
        }
    }

    /**
     * Returns null for a type not registered above. Callers dereference the result directly, so
     * only registered types may be passed.
     */
    static BaseEndpoint getServiceInfo(int type) {
        synchronized (LOCK) {
            return serviceInfos.get(type);
        }
    }

    public static ApiService getDefaultApi() {
        return getApi(ApiService.class);
    }

    public static <T> T getApi(Class<T> api) {
        return getApiOfType(1, api);
    }

    @Deprecated
    public static ApiService getApiOfType(int type) {
        return getApiOfType(type, ApiService.class);
    }

    public static <T> T getApiOfType(int type, Class<T> apiClass) {
        synchronized (LOCK) {
            // the base URL is read at each use: instances built for another one are built again
            String baseUrl = getBaseUrl(type);
            // Map.put returns the previous URL, or null on first use. So on a first call, or after
            // a debug host remapping changes the URL, the type's old instances are removed before
            // lookup.
            if (!baseUrl.equals(cachedBaseUrls.put(type, baseUrl))) {
                apiCache.remove(type);
            }
            // First make sure the per-type map exists, then build this interface's client only if
            // it is absent. The order matters because the second step reads apiCache.get(type).
            getOrCreate(apiCache, type, HashMapFactory.getInstance());
            getOrCreate(apiCache.get(type), apiClass, ApiClientCreator.create(type, apiClass));
            return (T) apiCache.get(type).get(apiClass);
        }
    }

    /**
     * A null value counts as absent. The creator runs at most once per missing key, and its result
     * is stored.
     */
    private static <K, V> void getOrCreate(HashMap<K, V> map, K key, Func0<V> creator) {
        V value = map.get(key);
        if (value == null) {
            value = creator.call();
            map.put(key, value);
        }
    }

    static <T> T buildApi(int type, Class<T> apiClass) {
        // Application interceptors run in the order added: common params first, then signed
        // params, the optional endpoint fallback, and the debug host and logging interceptors. The
        // session interceptor is a network interceptor, so it runs after all of them.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.addInterceptor(ServiceUrlInterceptor.create(type));

        clientBuilder.addInterceptor(ServiceRequestInterceptor.create(type));

        Interceptor fallbackInterceptor = getServiceInfo(type).getFallback();
        if (fallbackInterceptor != null) {
            clientBuilder.addInterceptor(fallbackInterceptor);
        }

        clientBuilder.cookieJar(MemoryCookieJar.getInstance());

        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);

        if (AppBuildInfo.isDebugMode()) {
            // Returns null unless some host mapping matches this endpoint's URL. If one matches,
            // requests carry that mapping's source domain as the Host header.
            Interceptor hostInterceptor = ServerHostManager.getInstance().createHostInterceptor(getServiceInfo(type).getBaseUrl());
            if (hostInterceptor != null) {
                clientBuilder.addInterceptor(hostInterceptor);
            }
            // log interceptor
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
            Interceptor sessionInterceptor = SessionManager.getInstance().getSession();
            // for debug version only
            if (sessionInterceptor != null) {
                clientBuilder.addNetworkInterceptor(sessionInterceptor);
            }
        }

        // The base URL is read again here, while getApiOfType still holds LOCK, so it matches the
        // URL just recorded in cachedBaseUrls.
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(getBaseUrl(type))
                .addCallAdapterFactory(ErrorCallAdapterFactory.create());

        // ResponseConverterFactory is added first, so Retrofit consults it before any converter
        // factory the endpoint supplies.
        retrofitBuilder.addConverterFactory(new ResponseConverterFactory());
        retrofit2.Converter.Factory converterFactory = getServiceInfo(type).getConverterFactory();
        if (converterFactory != null) {
            retrofitBuilder.addConverterFactory(converterFactory);
        }
        retrofit2.Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(apiClass);
    }

    /**
     * Replaces the request URL with urlCreator's result and passes the request down the chain.
     * Exceptions from proceed are rethrown unchanged.
     */
    static Response proceedWithUrl(Interceptor.Chain chain, Func1<Interceptor.Chain, HttpUrl> urlCreator) throws java.io.IOException {
        HttpUrl newUrl = urlCreator.call(chain);
        Request request = chain.request().newBuilder()
                .url(newUrl).build();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            throw e;
        }
        return response;
    }

    public static String getBaseUrl(int type) {
        String baseUrl;
        if (AppBuildInfo.isDebugMode() || QEventBus.getEventBus().getStickyEvent(AppEvents.ServerSwitchEvent.class) != null) {
            baseUrl = ServerHostManager.getInstance().replaceDomain(getServiceInfo(type).getBaseUrl());
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url != null && ServerHostManager.getInstance().isIpAddress(url.host())) {
                baseUrl = url.newBuilder().scheme("http").build().toString();
            }
        } else {
            baseUrl = getServiceInfo(type).getBaseUrl();
        }
        return baseUrl;
    }

    public static String getHostHeader(int type) {
        // Returns the source domain of the first mapping that matches the endpoint's configured
        // URL, or an empty string when none matches.
        return ServerHostManager.getInstance().getHostHeader(getServiceInfo(type).getBaseUrl());
    }
}
