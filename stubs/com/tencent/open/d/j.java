package com.tencent.open.d;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.tauth.Tencent;

/**
 * Stand-in for a QQ open SDK internal utility (com.tencent.open.d.j, shrunk name): a(context)
 * tells whether the QQ client is installed.
 */
public class j {
    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(Tencent.QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
