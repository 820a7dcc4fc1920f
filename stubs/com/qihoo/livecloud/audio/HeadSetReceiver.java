package com.qihoo.livecloud.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the 360 LiveCloud SDK's HeadSetReceiver (not served): whether a headset is plugged in, from ACTION_HEADSET_PLUG. */
public class HeadSetReceiver extends BroadcastReceiver {
    private static volatile boolean headSet;

    public static boolean isHeadSet() {
        return headSet;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            headSet = intent.getIntExtra("state", 0) == 1;
        }
    }
}
