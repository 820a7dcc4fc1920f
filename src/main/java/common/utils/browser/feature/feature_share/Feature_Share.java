/*
 * Registers two separate JsShare instances on the page, one named "$_news" and one named
 * "$_javaObj", each built with the WebView's context, then runs the base init.
 */
package common.utils.browser.feature.feature_share;

import com.bravero.browser.feature.FeatureBase;

public class Feature_Share extends FeatureBase {
    @Override
    public void init() {
        getWebView().addJavascriptInterface(new JsShare(getWebView().getContext()), "$_news");
        getWebView().addJavascriptInterface(new JsShare(getWebView().getContext()), "$_javaObj");
        super.init();
    }
}
