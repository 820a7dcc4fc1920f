/*
 * Vibrates the device for the given number of milliseconds through the system Vibrator service.
 */
package common.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    /**
     * 设置震动
     */
    public static void vibrate(Activity activity, long milliseconds) {
        // A null activity or a missing vibrator service makes the call do nothing.
        if(activity != null){
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if(vib != null){
                vib.vibrate(milliseconds);
            }
        }
    }
}
