package common.utils.browser.feature.feature_uri_handler;

import com.bravero.browser.feature.FeatureBase;

/**
 * For the pooled web views of the news lists: links the router knows run through it, every other
 * link opens in the web container instead of the pooled view.
 */
public class Feature_RecyclableUriHandler extends FeatureBase {
    @Override
    public void init() {
        super.init();
        setExtensionWebViewClient(new Feature_RecyclableUriHandler$1(this));
    }
}
