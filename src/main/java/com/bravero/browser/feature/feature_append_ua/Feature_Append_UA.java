package com.bravero.browser.feature.feature_append_ua;

import android.webkit.WebSettings;

import com.bravero.browser.feature.FeatureBase;

/**
 * Appends the app's mark to the web view's user agent, so pages know they run in the app.
 */
public class Feature_Append_UA extends FeatureBase {
    private final String suffix;

    public Feature_Append_UA(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public void init() {
        WebSettings settings = getWebView().getSettings();
        String agent = settings.getUserAgentString();
        if (agent == null || !agent.endsWith(suffix)) {
            settings.setUserAgentString((agent == null ? "" : agent) + suffix);
        }
        super.init();
    }
}
