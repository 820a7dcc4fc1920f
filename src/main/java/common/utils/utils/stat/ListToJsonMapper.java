package common.utils.utils.stat;

import android.support.v4.util.Pair;

import rx.functions.Func1;

import java.util.List;

import org.json.JSONObject;

/**
 * Turns a list of data collected to be uploaded into json {@link String}
 */
final class ListToJsonMapper implements Func1 {
    private ListToJsonMapper() {
    }

    @Override
    public Object call(Object o) {
        // Unchecked cast: elements that are not Pair<String, JSONObject> throw ClassCastException
        // inside toJson, not here.
        List<Pair<String, JSONObject>> list = (List<Pair<String, JSONObject>>) o;
        return StatBatcher.toJson(list);
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private static final ListToJsonMapper INSTANCE = new ListToJsonMapper();
}
