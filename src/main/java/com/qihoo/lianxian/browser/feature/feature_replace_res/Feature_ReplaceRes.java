/*
 * Serves script and style files from the APK assets in place of WebView requests for the js/ or
 * css/ folders under the app's files directory. shouldInterceptRequest runs the prefix pattern
 * over each URL; on a match it cuts off PARENT_URI and opens the rest as an asset path, and
 * getMimeType picks the content type from the file extension. If the asset can't be opened or
 * anything throws, the request falls through to the default handling.
 */
package com.qihoo.lianxian.browser.feature.feature_replace_res;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bravero.log.TraceLog;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.qihoo.lianxian.base.AppConfig;
import com.qihoo.lianxian.base.ContentApplicationLike;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Feature_ReplaceRes extends FeatureBase {

    /**
     * Built once when the class loads, so the application instance must already exist; every
     * intercepted URL is expected to begin with exactly this prefix.
     */
    private static final String PARENT_URI = "file://" + ContentApplicationLike.getInstance().getFilesDir() + File.separator + AppConfig.DIR + File.separator;
    private static Pattern pattern = Pattern.compile(PARENT_URI + "(js|css)/");
    /**
     * Consulted before the platform MimeTypeMap, so js and css always get these two types.
     */
    private static Map<String, String> CustomMimeTypeMap = new HashMap<>();

    static {
        CustomMimeTypeMap.put("js", "text/javascript");
        CustomMimeTypeMap.put("css", "text/css");
    }

    @Override
    public void init() {
        setExtensionWebViewClient(new Extension_WebViewClient() {
            @Override
            public Object shouldInterceptRequest(WebView view, String url) {
                try {
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        // Cutting the prefix turns, for example, PARENT_URI + "css/main.css" into
                        // the asset path "css/main.css", so the assets must mirror the same
                        // relative layout.
                        String assetUri = url.substring(PARENT_URI.length());
                        WebResourceResponse webResourceResponse = getWebResourceResponseFromAsset(view.getContext(), assetUri);
                        // A null here means the asset could not be opened, so the request goes on
                        // to the default handling.
                        if (webResourceResponse != null)
                            return webResourceResponse;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    private WebResourceResponse getWebResourceResponseFromAsset(Context context, String assetUri) {
        try {
            // The open stream is handed to the response for the WebView to read and is not closed
            // here.
            InputStream inputStream = context.getAssets().open(assetUri);
            return new WebResourceResponse(
                    getMimeType(assetUri),
                    "UTF-8",
                    inputStream
            );
        } catch (IOException e) {
            TraceLog.logException(e);
            return null;
        }
    }

    private String getMimeType(String loadPath) {
        String mimeType = null;
        try {
            // For "js/lib.min.js" the split gives [js/lib, min, js], so the suffix is "js" and the
            // type is text/javascript; a path with no dot uses the whole path as its suffix, which
            // usually ends in text/plain.
            String[] split = loadPath.split("\\.");
            String suffix = split[split.length - 1];
            mimeType = CustomMimeTypeMap.get(suffix);
            if (mimeType == null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "text/plain";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            mimeType = "text/plain";
        }
        return mimeType;
    }
}
