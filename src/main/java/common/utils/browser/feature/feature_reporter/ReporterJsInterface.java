package common.utils.browser.feature.feature_reporter;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

/**
 * The report pages' $_reporter object: shows and hides the page's loading bar while a report is
 * sent.
 */
class ReporterJsInterface {
    private final Context context;
    private final ProgressBar progressBar;

    ReporterJsInterface(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @JavascriptInterface
    public void showLoading() {
        setLoadingVisible(true);
    }

    @JavascriptInterface
    public void hideLoading() {
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.post(() -> progressBar.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }
}
