/*
 * Downloads the debug server configuration and applies it. call runs synchronously on the caller's
 * thread. It builds its own client with a 30 s read timeout and requests the path api on the URL
 * that BaseEndpoint.serverUrl returns. On a successful response it parses the body into host
 * mappings, saves the raw JSON to preferences and posts ServerConfigChangedEvent. Non-success
 * responses are ignored, any exception is printed, and a received response is closed in finally.
 */
package common.utils.net;

import common.utils.eventbus.QEventBus;
import common.utils.net.endpoints.BaseEndpoint;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Action0;

final class ConfigFetchTask implements Action0 {
    private final ServerHostManager hostManager;

    private ConfigFetchTask(ServerHostManager hostManager) {
        this.hostManager = hostManager;
    }

    public static Action0 create(ServerHostManager hostManager) {
        return new ConfigFetchTask(hostManager);
    }

    @Override
    public void call() {
        Response response = null;
        try {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).build();

            Request request = new Request.Builder().url(BaseEndpoint.serverUrl("https://app.api.newsapp.example/") + "api").build();

            response = client.newCall(request).execute();

            if (!response.isSuccessful()) {
                return;
            }

            String jsonResult = response.body().string();

            hostManager.parseConfig(jsonResult);

            // parseConfig catches its own errors, so the JSON is saved and the event is posted
            // even when parsing failed partway.
            ServerHostManager.ServerConfigPrefs.ensureTrayInitialized().saveServerConfigJson(jsonResult);

            QEventBus.getEventBus().post(new ServerHostManager.ServerConfigChangedEvent());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(response != null) {
                response.close();
            }
        }
    }
}
