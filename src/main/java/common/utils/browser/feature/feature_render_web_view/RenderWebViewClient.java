/*
 * Drives the render feature's WebView through page loads. It hides or shows the view by URL scheme
 * when a load starts, runs pending render scripts once a file page finishes, and collapses the
 * view to zero height when the page being shown fails. A view hidden here for an http or https
 * page is made visible again by the feature's renderDone.
 */
package common.utils.browser.feature.feature_render_web_view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bravero.log.TraceLog;
import com.bravero.browser.extension.Extension_WebViewClient;

class RenderWebViewClient extends Extension_WebViewClient {

  final Feature_RenderWebView feature;

  RenderWebViewClient(Feature_RenderWebView feature) {
    super();
    this.feature = feature;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // Remote pages stay hidden until renderDone, file pages show at once, and other schemes keep
    // their current visibility. The height is reset to wrap content on every start, undoing the
    // zero height that onReceivedError sets.
    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
      feature.getWebView().setVisibility(View.GONE);
    } else if (URLUtil.isFileUrl(url)) {
      feature.getWebView().setVisibility(View.VISIBLE);
    }
    TraceLog.log("Logger", "onPageStarted url:" + url);
    feature.getWebView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    TraceLog.log("Logger", "onPageFinished url:" + url);
    if (URLUtil.isFileUrl(url)) {
      // defer reads jsToLoad at subscription time; after it come the scripts from the
      // renderSubject that exists now. Empty scripts and a repeat of the last script run are
      // skipped. For example, if jsToLoad is null, the first item is dropped and the page waits
      // for setJsonData. When that subject completes, jsToLoad is cleared.
      rx.Observable.concat(rx.Observable.defer(()->rx.Observable.just(feature.jsToLoad)), feature.renderSubject.asObservable())
              .takeUntil(feature.lifeCycleSubject)
              //需要存在js要去点异常js
              .filter((js)-> !TextUtils.isEmpty(js))
              .filter((js)-> !js.equals(feature.prevJavaScript))
              .doOnCompleted(()->{
                feature.jsToLoad = null;
              })
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe((js)->{
                feature.prevJavaScript = js;
                feature.getWebView().loadJavaScript(js);
              }, Throwable::printStackTrace);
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
    if(errorCode == -1 || errorCode == -2 || errorCode == -5
              || errorCode == -6 || errorCode == -7 || errorCode == -8
              || errorCode == -12 || errorCode >= 400) {
      TraceLog.log("Logger", "onReceivedError  url:" + failingUrl + ", errorCode:" + errorCode);
      // Only a failure of the URL being shown collapses the view; errors for other resources are
      // ignored.
      if(!TextUtils.isEmpty(view.getUrl()) && view.getUrl().equals(failingUrl)) {
        feature.getWebView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
      }
    }
  }

}
