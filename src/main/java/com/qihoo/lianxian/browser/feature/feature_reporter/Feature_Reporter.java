/*
 * Adds a ReporterJsInterface under the script name "$_reporter", giving it the progress bar found
 * in the controller's root view, then runs the base init.
 */
package com.qihoo.lianxian.browser.feature.feature_reporter;

import android.widget.ProgressBar;

import com.bravero.bjtime.R;
import com.bravero.browser.feature.FeatureBase;

public class Feature_Reporter extends FeatureBase {
    @Override
    public void init() {
        ProgressBar pbLoading = (ProgressBar) getWebViewController().getRootView().findViewById(R.id.w6);
        getWebView().addJavascriptInterface(new ReporterJsInterface(getWebView().getContext(), pbLoading), "$_reporter");
        super.init();
    }
}
