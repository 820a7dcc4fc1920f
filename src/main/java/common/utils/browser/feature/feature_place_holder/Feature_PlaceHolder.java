package common.utils.browser.feature.feature_place_holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;

/**
 * Covers the web view with a blank placeholder when a template page is about to be rendered (any
 * event sent to it), until the page has finished loading.
 */
public class Feature_PlaceHolder extends FeatureBase {
    View placeHolder;

    @Override
    public void init() {
        super.init();
        setExtensionWebViewClient(new Extension_WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (placeHolder != null) {
                    placeHolder.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public Object onReceiveEvent(String event, Object... params) {
        if (placeHolder == null) {
            ViewGroup container = getWebViewBaseUI().getContainer();
            placeHolder = new View(container.getContext());
            placeHolder.setBackgroundColor(Color.WHITE);
            container.addView(placeHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        placeHolder.bringToFront();
        placeHolder.setVisibility(View.VISIBLE);
        return super.onReceiveEvent(event, params);
    }
}
