package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's click listener of a custom view on the
 * authorisation page; the SDK is not served by any registry.
 */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
