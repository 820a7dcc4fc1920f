/*
 * Builds one image-load record keyed "imgload" for StatBatcher. It adds the device's current IP,
 * network kind and network details to the URL, byte count and duration that the caller supplies.
 */
package common.utils.utils.stat;

import android.support.v4.util.Pair;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.LogSwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片加载统计
 * Format:
 * {
 * "u": "http://img.example/aabbcc.png",
 * "s": 12344033,
 * "d": , // duration
 * "t": 123456789 //
 * }
 */
public class ImageLoadStats {

    public static Pair<String, JSONObject> buildImageLoadStat(String url, long usedByte, long duration){
        ActivityTracker.getContext();
        JSONObject json = new JSONObject();
        try {
            // Whole seconds: 1234567 ms becomes 1234.
            json.put("t", System.currentTimeMillis() / 1000l);
            json.put("u", url);
            json.put("s", usedByte);
            // Mobile values are used on a mobile network; otherwise the wifi values are used.
            json.put("ip", LogSwitch.isMobileNetwork() ? LogSwitch.getMobileIp(): LogSwitch.getWifiIp());
            json.put("n", LogSwitch.isMobileNetwork() ? "mobile" : "wifi");
            json.put("n_i", LogSwitch.isMobileNetwork() ? LogSwitch.getMobileNetworkInfo() : LogSwitch.getWifiNetworkInfo()); //n_i
            json.put("d", duration);
            return new Pair<>("imgload", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only on JSONException; StatBatcher.addLog ignores a null pair.
        return null;
    }


}
