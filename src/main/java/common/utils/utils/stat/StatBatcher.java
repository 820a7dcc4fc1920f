/*
 * Collects stats pairs of a type key and a JSON entry from any thread and uploads them in batches.
 * addLog pushes each pair into a serialized subject. The static chain buffers on the io scheduler,
 * turns each non-empty batch into one JSON object through toJson, and posts it with upload. The
 * chain is built at class load, so it runs from the first use of the class.
 */
package common.utils.utils.stat;

import android.support.v4.util.Pair;
import android.util.Log;

import common.utils.AppBuildInfo;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量上传统计数据类
 */
public class StatBatcher {
    /**
     * SerializedSubject makes concurrent addLog calls emit one at a time, as a subject requires.
     */
    private static rx.subjects.Subject<Pair<String,JSONObject>, Pair<String,JSONObject>> logSubject =
            new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    static {
        // Built once at class load. Empty lists are filtered out, the rest are grouped into JSON
        // by toJson and then uploaded; errors are only printed. Stats that come faster than the
        // io thread takes them are queued (a burst would otherwise end the chain for good).
        logSubject.onBackpressureBuffer().observeOn(rx.schedulers.Schedulers.io())
                .buffer(15L, TimeUnit.MINUTES, 200)
                .filter(NonEmptyListFilter.getInstance())
                .map(ListToJsonMapper.getInstance())
                .onErrorResumeNext(Observable.just((Object) null))
                .subscribe(BatchJsonWriter.getInstance(), ThrowableStackPrinterAction.getInstance());
    }


    static void upload(String statsJson) {
        // A null value comes from the chain's error fallback and is skipped.
        if (statsJson != null) {
            if (AppBuildInfo.isDebugMode()) {
                Log.i("QLOG", statsJson);
            }
            // Fire-and-forget: the response is ignored and errors are only printed.
            ApiClientFactory.getApiOfType(1)
                    .uploadStats(statsJson)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(BatchModelConsumer.getInstance(), ThrowableStackPrinter.getInstance());
        }
    }

    /**
     * Groups entries by key, keeping arrival order inside each group. For example,
     * [("DATA_REPORT",a),("imgload",b),("DATA_REPORT",c)] gives
     * {"DATA_REPORT":[a,c],"imgload":[b]}. Key order in the output follows the HashMap and is not
     * fixed.
     */
    static String toJson(List<Pair<String, JSONObject>> list) {
        HashMap<String, List<JSONObject>> group = new HashMap<>();
        for (Pair<String, JSONObject> i : list) {
            if (group.get(i.first) == null) {
                group.put(i.first, new ArrayList<JSONObject>());
            }
            group.get(i.first).add(i.second);
        }
        JSONObject obj = new JSONObject();

        try {
            for (String type : group.keySet()) {
                obj.put(type, toJsonArray(group.get(type)));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return obj.toString();
    }

    private static JSONArray toJsonArray(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject i : list) {
            array.put(i);
        }
        return array;
    }

    public static void addLog(Pair<String, JSONObject> stat){
        if (stat != null && logSubject != null) {
            logSubject.onNext(stat);
        }
    }

}
