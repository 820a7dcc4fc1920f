/*
 * A ShareDialog that inflates a layout, points its ok and close views at dismiss, and loads a URL
 * into the layout's WebView. dismiss tears the WebView down before the dialog closes, so afterward
 * the layout no longer holds it.
 */
package common.utils.widget.shareWindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.bravero.resources.AppResources;
import com.bravero.base_utilities.AppVersionUtils;

public class WebShareDialog extends ShareDialog {

    private WebView webView;

    public WebShareDialog(Context context, int layoutResId, int themeId, int animationsId, boolean cancelable, boolean cancelOnTouchOutside, String url) {
        // The super constructor inflates the layout and builds the dialog, so view is ready for
        // the lookups below.
        super(context, layoutResId, themeId, animationsId, cancelable, cancelOnTouchOutside);

        view.findViewById(AppResources.id.tv_ok).setOnClickListener(WebDialogOkClickListener.create(this));
        view.findViewById(AppResources.id.iv_close).setOnClickListener(WebDialogCloseClickListener.create(this));

        webView = (WebView) view.findViewById(AppResources.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Cached copies are used when present, even if expired; the network is used only when no
        // cached copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String u = webSettings.getUserAgentString();
        // Keeps the stock user agent and appends a bracketed app tag carrying the current version.
        webSettings.setUserAgentString(u + "(btime|android|" + AppVersionUtils.getVersion() + ")");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        if (webView != null) {
            // An empty page is loaded first, then the view is detached from its parent before
            // destroy(); nulling the field makes later calls skip straight to super.dismiss().
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.dismiss();
    }
}
