package common.utils.browser.feature.feature_get_page_title;

import com.bravero.browser.feature.FeatureBase;

/** Answers "getPageTitle" with the title of the page shown. */
public class Feature_GetPageTitle extends FeatureBase {
    @Override
    public Object onReceiveEvent(String event, Object... params) {
        if ("getPageTitle".equals(event)) {
            return getWebView() == null ? null : getWebView().getTitle();
        }
        return super.onReceiveEvent(event, params);
    }
}
