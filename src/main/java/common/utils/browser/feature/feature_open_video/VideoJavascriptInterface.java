package common.utils.browser.feature.feature_open_video;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.bravero.router.UrlOpener;

import org.json.JSONObject;

/**
 * The pages' $_video object: OnClickVideo({"type","id"}) opens that video in the player screen, as
 * the news pages do.
 */
class VideoJavascriptInterface {
    private final Context context;

    VideoJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void OnClickVideo(String jsonVideo) {
        try {
            JSONObject video = new JSONObject(jsonVideo);
            Bundle bundle = new Bundle();
            bundle.putString("type", video.optString("type"));
            bundle.putString("id", video.optString("id"));
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                    .schedule(() -> UrlOpener.open(context, "live", "live_player", bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
