package com.bravero.invoke;

import android.app.Activity;
import android.os.Bundle;

import com.bravero.router.UrlOpener;

/**
 * Opens another module's page for a result, through the router.
 */
public class ModuleInvoker {
    private ModuleInvoker() {
    }

    public static void invoke(Activity activity, int requestCode, String module, String page, Bundle args) {
        UrlOpener.openForResult(activity, requestCode, module, page, args);
    }
}
