package common.utils.net.endpoints;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;

import com.google.gson.Gson;

import common.utils.utils.CryptoUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One endpoint type of ApiClientFactory: its base URL, the params every request to it carries and
 * the converter of its answers. The base URL is read at each use from the one server setting
 * (the system property {@value #SERVER_SETTING}); runs and tests point it at the backend stand-in.
 */
public abstract class BaseEndpoint {
    public static final String SERVER_SETTING = "bjtime.server";

    private final String defaultBaseUrl;

    protected BaseEndpoint(String defaultBaseUrl) {
        this.defaultBaseUrl = defaultBaseUrl;
    }

    /**
     * The server setting, or the given URL when it is not set.
     */
    public static String serverUrl(String defaultBaseUrl) {
        return System.getProperty(SERVER_SETTING, defaultBaseUrl);
    }

    public String getBaseUrl() {
        return serverUrl(defaultBaseUrl);
    }

    /**
     * An interceptor tried when the endpoint's own host fails; none by default.
     */
    public Interceptor getFallback() {
        return null;
    }

    public Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * The device and session params of the app's own hosts.
     */
    public Map<String, String> getCommonParams() {
        return commonParams();
    }

    private static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("os_type", "Android");
        params.put("src", "lx_android");
        params.put("token", DeviceId.getDeviceId());
        params.put("sid", UserSession.isLoggedOut() ? "" : UserSession.getCurrentUser().getSid());
        return params;
    }

    /**
     * The app's own hosts: those of its domain ("app.api.newsapp.example") and the host the server
     * setting names.
     */
    public static boolean isAppHost(String host) {
        if (isHostOf(host, "newsapp.example")) {
            return true;
        }
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_SETTING, ""));
        return server != null && server.host().equals(host);
    }

    private static boolean isHostOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * A page URL of the app's own hosts with the device and session params added (a page opened
     * again after a login carries the new session); other URLs are returned as they are.
     */
    public static String buildUrl(String rawUrl) {
        HttpUrl url = rawUrl == null ? null : HttpUrl.parse(rawUrl);
        if (url == null || !(isAppHost(url.host()) || isHostOf(url.host(), "newsportal.example"))) {
            return rawUrl;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : commonParams().entrySet()) {
            builder.setQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The params sealed for a call that carries them hidden: "safeparams" is their JSON encrypted
     * with a fresh AES key, "safetoken" that key encrypted with the app's public key.
     */
    public static Map<String, String> encrypt(Map<String, String> params) {
        String key = randomKey();
        Map<String, String> sealed = new HashMap<>();
        sealed.put("safeparams", CryptoUtil.encryptAes(new Gson().toJson(params), key));
        sealed.put("safetoken", CryptoUtil.encryptPassword(key));
        return sealed;
    }

    private static String randomKey() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }

    /**
     * Params computed from the request itself; none by default.
     */
    public Map<String, String> signParams(Request request) {
        return null;
    }
}
