package common.utils.browser.feature.feature_uri_handler;

import com.bravero.browser.feature.FeatureBase;

/**
 * Hands the links a page opens to the router: btime:// links run their handler (and the script it
 * returns runs in the page), .apk links go to the system.
 */
public class Feature_UriHandler extends FeatureBase {
    @Override
    public void init() {
        super.init();
        setExtensionWebViewClient(new Feature_UriHandler$1(this));
    }
}
