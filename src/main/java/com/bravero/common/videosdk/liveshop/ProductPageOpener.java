package com.bravero.common.videosdk.liveshop;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.router.UrlOpener;

/**
 * Opens a product's page (its link: a btime:// route or a web page).
 */
public class ProductPageOpener {
    private static final ProductPageOpener instance = new ProductPageOpener();

    public static ProductPageOpener getInstance() {
        return instance;
    }

    public void open(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            UrlOpener.open(context, url);
        }
    }
}
