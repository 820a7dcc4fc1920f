package common.utils.net.endpoints;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;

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
     * A page URL of the app's own hosts with the device and session params added (a page opened
     * again after a login carries the new session); other URLs are returned as they are.
     */
    public static String buildUrl(String rawUrl) {
        HttpUrl url = rawUrl == null ? null : HttpUrl.parse(rawUrl);
        if (url == null || !(url.host().contains("newsapp.example") || url.host().contains("newsportal.example"))) {
            return rawUrl;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : commonParams().entrySet()) {
            builder.setQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Params computed from the request itself; none by default.
     */
    public Map<String, String> signParams(Request request) {
        return null;
    }
}
