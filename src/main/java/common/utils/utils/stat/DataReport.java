/*
 * Records an event in two places: as a JSON entry queued in StatBatcher under the "DATA_REPORT"
 * key and, while enabled is true, through QHStatAgent. The two methods differ only in the label,
 * which the agent receives with a count of 1.
 */
package common.utils.utils.stat;

import android.content.Context;
import android.support.v4.util.Pair;

import com.qihoo.sdk.report.QHStatAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReport {

    /**
     * Gates only the QHStatAgent call; the StatBatcher entry is queued either way.
     */
    private static boolean enabled = true;

    public static void onEvent(Context context, String eventID) {
        JSONObject json = new JSONObject();
        try {
            json.put("event_id", eventID);
            json.put("timeValue", 1);
            // Milliseconds since the epoch, unlike ImageLoadStats, which stores seconds.
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatBatcher.addLog(new Pair<>("DATA_REPORT", json));

        if(enabled){
            QHStatAgent.onEvent(context, eventID);
        }
    }

    public static void onEventWithLabel(Context context, String eventID, String label){
        JSONObject json = new JSONObject();
        try {
            json.put("event_id", eventID);
            json.put("timeValue", 1);
            json.put("label", label);
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatBatcher.addLog(new Pair<>("DATA_REPORT", json));

        if(enabled){
            QHStatAgent.onEvent(context, eventID, label, 1);
        }
    }

}
