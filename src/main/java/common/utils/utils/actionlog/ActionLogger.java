/*
 * Sends one action-log entry to the server. logAction either adds an "action" field to a
 * "detailPageShow" payload or passes the string through unchanged. sendLog wraps the entry as
 * {"date": now, "actions": [entry]} and posts it on the io scheduler, handing the outcome to the
 * two singleton callbacks.
 */
package common.utils.utils.actionlog;

import android.text.TextUtils;

import common.utils.net.ApiClientFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLogger {

    public static void logAction(String pdActiontype, String pdlog){
        // Only this type is parsed here; if parsing fails, the exception is printed and nothing is
        // sent.
        if ("detailPageShow".equals(pdActiontype)){
            try {
                JSONObject jsonObject= new JSONObject(pdlog);
                jsonObject.put("action", "detailPageShow");
                sendLog(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            sendLog(pdlog);
        }
    }

    private static void sendLog(String log){
        // Null or empty input is dropped before any request is built.
        if (TextUtils.isEmpty(log)){
            return;
        }
        JSONObject json = new JSONObject();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        try {
            json.put("date", time);
            // If log is not a JSON object, the exception is printed and the body goes out with
            // only the date.
            JSONObject action = new JSONObject(log);
            JSONArray actions = new JSONArray();
            actions.put(action);
            json.put("actions", actions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClientFactory.getApiOfType(11, LogApi.class)
                .postLog(requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(PostLogSuccessAction.getInstance(), PostLogErrorAction.getInstance());
    }

}
