package com.bravero.common.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service Getui runs in the app's process (PushHelper.init hands it to
 * PushManager.initialize); it does no work of its own.
 */
public class BTPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
