package common.utils.browser.feature.feature_loading_page;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;

/** Shows a loading indicator over the page from the start of a load until it finishes. */
public class Feature_LoadingWebView extends FeatureBase {
    ProgressBar loadingView;

    @Override
    public void init() {
        super.init();
        setExtensionWebViewClient(new Extension_WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoading(false);
            }
        });
    }

    final void showLoading(boolean show) {
        if (loadingView == null) {
            if (!show) {
                return;
            }
            ViewGroup container = getWebViewBaseUI().getContainer();
            loadingView = new ProgressBar(container.getContext());
            container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
