/*
 * Builds and caches the Retrofit UserApi and supplies the helpers its OkHttp interceptors share.
 * getApi rebuilds the client whenever the effective base URL changes; createApi wires the
 * common-parameter, signing and optional Host interceptors in that order, an in-memory cookie jar
 * and the converters. proceedWith is the shared step of the two URL-rewriting interceptors,
 * buildCommonParams supplies device and session parameters, and buildSignParams hashes every query
 * and form parameter with a fresh salt and the app secret.
 */
package com.bravero.account.user;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.retrofit.RetrofitFactory;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.SignUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserApiClient {

    /**
     * Guards apiInstance and apiBaseUrl together so the cache check and rebuild happen as one
     * step.
     */
    private static final Object lock = new Object();
    private static UserApi apiInstance = null;
    private static String apiBaseUrl = null;

    public static UserApi getApi() {
        synchronized (lock) {
            // built again when the server setting has moved since
            String baseUrl = System.getProperty("bjtime.server", AccountManager.baseUrl);
            // baseUrl is dereferenced, so a null AccountManager.baseUrl with no property set
            // throws a NullPointerException here.
            if (apiInstance == null || !baseUrl.equals(apiBaseUrl)) {
                apiInstance = createApi();
                apiBaseUrl = baseUrl;
            }
            return apiInstance;
        }
    }

    private static UserApi createApi() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order added: common parameters first, then the
        // signature, which therefore includes them, then the Host header.
        clientBuilder.addInterceptor(CommonParamsInterceptor.getInstance());
        clientBuilder.addInterceptor(SignInterceptor.getInstance());

        // The host is checked only at build time; a later change to AccountManager.host does not
        // add or remove this interceptor until a rebuild, which only a base URL change triggers,
        // though the interceptor reads the current host on each request.
        if (!TextUtils.isEmpty(AccountManager.host)) {
            clientBuilder.addInterceptor(HostHeaderInterceptor.getInstance());
        }

        clientBuilder.cookieJar(MemoryCookieJar.getInstance());

        // A server slower than ten seconds to connect or answer surfaces as an IOException on the
        // Observable's error path.
        clientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);

        // Reads the same property as getApi, so the client's base URL matches the cached
        // apiBaseUrl.
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(System.getProperty("bjtime.server", AccountManager.baseUrl))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
        // Retrofit asks factories in registration order, so String types are claimed by the
        // plain-text factory before the RetrofitFactory converter sees them.
        retrofitBuilder.addConverterFactory(new PlainTextConverterFactory());
        retrofitBuilder.addConverterFactory(RetrofitFactory.create());
        return retrofitBuilder.build().create(UserApi.class);
    }

    /**
     * Shared by CommonParamsInterceptor and SignInterceptor; method, headers and body are kept and
     * only the URL is replaced.
     */
    static Response proceedWith(Interceptor.Chain chain, rx.functions.Func1<Interceptor.Chain, HttpUrl> cb) throws java.io.IOException {
        // cb builds the URL from chain.request(), so it sees the request as left by earlier
        // interceptors.
        HttpUrl url = cb.call(chain);
        Request request = chain.request().newBuilder().url(url).build();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Throwable cause) {
            // a failed call passes its cause on to the caller
            throw cause;
        }
        return response;
    }

    /**
     * Builds a fresh map each call; u_time is Unix seconds, so 1700000000123 ms becomes
     * 1700000000, and sid is empty when no user is logged in.
     */
    static Map<String, String> buildCommonParams() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", String.valueOf(AppVersionUtils.getVersionCode()));
        mapParams.put("os", Build.DISPLAY);
        mapParams.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        mapParams.put("os_type", "Android");
        mapParams.put("carrier", LogSwitch.getCarrier());
        mapParams.put("token", DeviceId.getDeviceId());
        mapParams.put("sid", UserSession.getSid());
        mapParams.put("src", "lx_android");
        mapParams.put("net", LogSwitch.getNetworkType());
        mapParams.put("u_time", String.valueOf(System.currentTimeMillis() / 1000));
        mapParams.put("push_id", AccountManager.pushId);
        mapParams.put("pro", getProductType());
        return mapParams;
    }

    /**
     * Reads the PRODUCT_TYPE entry from the application's manifest meta-data, 128 being
     * PackageManager.GET_META_DATA; a null context, a missing key, or any throw such as from
     * absent meta-data all end in the empty string.
     */
    public static String getProductType() {
        String productType = "";
        try {
            Context applicationContext = ActivityTracker.getContext();
            if (applicationContext != null) {
                productType = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), 128)
                        .metaData
                        .getString("PRODUCT_TYPE");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (TextUtils.isEmpty(productType)) {
            productType = "";
        }
        return productType;
    }

    /**
     * True only when the product type is exactly 360news.
     */
    public static boolean isNews360(){
        return TextUtils.equals("360news", getProductType());
    }

    /**
     * Returns null for a null request; otherwise u_sign is the hash of every form and query
     * parameter in sorted key order plus the salt and app secret, with the salt appended.
     */
    static Map<String, String> buildSignParams(Request request) {
        Map resultMap;
        if (request == null) {
            resultMap = null;
        } else {
            // TreeMap sorts keys and keeps one value per key, so a query parameter overrides a
            // form field of the same name and repeated names keep only the last value.
            TreeMap<String, String> paramsMap = new TreeMap<>();
            if (request.body() != null && (request.body() instanceof FormBody)) {
                FormBody formBody = (FormBody) request.body();

                for (int i = 0; i < formBody.size(); ++i) {
                    // Form entries are stored percent-encoded, so they are decoded with the
                    // platform-default charset to match the already-decoded query values.
                    paramsMap.put(URLDecoder.decode(formBody.encodedName(i)), URLDecoder.decode(formBody.encodedValue(i)));
                }
            }

            if (request.url() != null) {
                for (int i = 0; i < request.url().querySize(); ++i) {
                    paramsMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                }
            }

            String u_salt = SignUtils.generateSalt();
            // The salt is signed along with the other parameters and also returned as u_salt.
            paramsMap.put("u_salt", u_salt);
            StringBuilder stringBuilder = new StringBuilder();
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
                stringBuilder.append("&");
            }
            // Drops the trailing ampersand; {a=1, b=2} with salt s gives a=1&b=2&u_salt=s, to
            // which the next lines add an ampersand and the secret.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            stringBuilder.append("&");
            stringBuilder.append(AccountManager.appSecret);
            resultMap = new HashMap<>();
            // The hash and the salt are joined with no separator.
            resultMap.put("u_sign", SignUtils.sign(stringBuilder.toString()) + u_salt);
            resultMap.put("u_salt", u_salt);
        }
        return resultMap;
    }
}
