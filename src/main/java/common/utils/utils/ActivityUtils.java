package common.utils.utils;

import android.app.Activity;
import android.content.Context;

import com.bravero.base_utilities.ActivityTracker;

import java.lang.ref.WeakReference;
import java.util.List;

/** Whether a screen of a class is alive. */
public class ActivityUtils {

    /** Whether an Activity of the class name is alive and not finishing. */
    public static boolean isActivityRunning(Context context, String className) {
        List<WeakReference<Activity>> refs = ActivityTracker.getAliveActivityRefs();
        if (refs == null) {
            return false;
        }
        for (WeakReference<Activity> ref : refs) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing() && activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
