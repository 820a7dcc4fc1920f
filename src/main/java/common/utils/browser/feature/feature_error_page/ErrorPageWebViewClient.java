/*
 * Shows an error overlay over the browser when the page currently loaded fails, and hides it
 * whenever a new page starts loading. The overlay view is created once and kept in the feature's
 * errorLayout field, which this client and Feature_ErrorPage share.
 */
package common.utils.browser.feature.feature_error_page;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravero.log.TraceLog;
import com.bravero.bjtime.R;
import com.bravero.browser.extension.Extension_WebViewClient;

class ErrorPageWebViewClient extends Extension_WebViewClient {

  final Feature_ErrorPage feature;

  ErrorPageWebViewClient(Feature_ErrorPage feature) {
    super();
    this.feature = feature;
  }

  @Override
  public void onPageStarted(WebView view, String URL, Bitmap favicon) {
    super.onPageStarted(view, URL, favicon);
    // Hiding on every page start means a retry or any new navigation clears the overlay before the
    // result of the load is known.
    if (feature.errorLayout != null && feature.errorLayout.getVisibility() == View.VISIBLE) {
      feature.errorLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // -1 未知错误 ERROR_UNKNOWN
    // -2 请求错误 ERROR_HOST_LOOKUP
    // -5 代理问题 ERROR_PROXY_AUTHENTICATION
    // -6 连接错误 ERROR_CONNECT
    // -7 IO错误 ERROR_IO
    // -8 超时 ERROR_TIMEOUT
    // -12 url错误 ERROR_BAD_URL
    // >=400 网络请求错误
    if (errorCode == -1 || errorCode == -2 || errorCode == -5 ||
        errorCode == -6 || errorCode == -7 || errorCode == -8 ||
        errorCode == -12 || errorCode >= 400) {
      TraceLog.log("Logger", "onReceivedError  url:" + failingUrl + ", errorCode:" + errorCode);
      // Only errors for the URL the WebView is showing are handled, so a failed resource with a
      // different URL leaves the page alone. The page body is emptied so partial content does not
      // show under the overlay.
      if (!TextUtils.isEmpty(view.getUrl()) && view.getUrl().equals(failingUrl)) {
        feature.getWebView().loadJavaScript("javascript:document.body.innerHTML = ''");
        // The overlay is inflated once into the base UI container. Its retry button reloads
        // through the controller, which fires onPageStarted and hides the overlay again.
        if (feature.errorLayout == null) {
          ViewGroup container = feature.getWebViewBaseUI().getContainer();
          feature.errorLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.browser_error_page, container, false);
          container.addView(feature.errorLayout);
          feature.errorLayout.findViewById(R.id.browser_error_retry).setOnClickListener(view1 -> feature.getWebViewController().reload());
        }
        if (feature.errorLayout != null) {
          // bringToFront keeps the overlay drawn above the WebView in the same container.
          feature.errorLayout.bringToFront();
          feature.errorLayout.setVisibility(View.VISIBLE);
        }
      }
    }
  }

}
