/*
 * Receives broadcasts but does nothing with them: onReceive has an empty body, so no intent data
 * is read.
 */
package com.qihoo.lianxian.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TPayloadReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
