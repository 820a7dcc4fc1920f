/*
 * Fills a local template page with data by running javascript:init(data) in its WebView.
 * setJsonData builds the script, stores it in jsToLoad and emits it on renderSubject.
 * RenderWebViewClient, once a file page finishes, takes jsToLoad, then waits on renderSubject and
 * runs each new script, recording it in prevJavaScript. clearContent and unInit reset both
 * strings.
 */
package common.utils.browser.feature.feature_render_web_view;

import android.text.TextUtils;
import android.view.View;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.bravero.browser.extension.Extension_WebViewAction;
import com.bravero.browser.feature.FeatureBase;

import java.io.IOException;

public class Feature_RenderWebView extends FeatureBase {

  /**
   * Replaced with a fresh subject after each emission, so a page-finish subscriber gets at most
   * one script from a given subject and then completes.
   */
  rx.subjects.Subject<String, String> renderSubject;
  rx.subjects.Subject<Void, Void> lifeCycleSubject;
  /**
   * Non-null once a script has run in a loaded template. setJsonData then runs later scripts
   * directly instead of waiting for a page finish.
   */
  String prevJavaScript = null;
  String jsToLoad = null;

  @Override
  public void init() {
    lifeCycleSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    renderSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    setExtensionWebViewClient(new RenderWebViewClient(this));
    setExtensionWebViewAction(new Extension_WebViewAction() {
      @Override
      public void preAction_clearContent() {
        jsToLoad = null;
        prevJavaScript = null;
      }
    });
  }

  @Override
  public void unInit() {
    super.unInit();
    prevJavaScript = null;
    jsToLoad = null;
    lifeCycleSubject.onCompleted();
    lifeCycleSubject = null;
    renderSubject.onCompleted();
    renderSubject = null;
  }

  @Override
  public Object onReceiveEvent(String event, Object... params) {
    if ("setJsonData".equals(event)) {
      // params are the template's url and its data; init takes the data. params[1] must be a
      // String or the cast throws.
      setJsonData((String) params[1]);
    }else if("renderDone".equals(event)) {
      // params[0] must be a String or the cast throws.
      renderDone((String)params[0]);
    }
    return super.onReceiveEvent(event, params);
  }

  public void setJsonData(String url) {
    // Empty data only drops the pending script; the page is untouched.
    if(TextUtils.isEmpty(url)){
      jsToLoad = null;
    }else{
      // The mapping runs on the main thread, after observeOn. For example, the data {"a":1}
      // becomes javascript:init({"a":1}). The data is inserted without escaping, so it must be a
      // valid script expression such as JSON.
      rx.Observable.just(url)
              .takeUntil(lifeCycleSubject)
              .subscribeOn(rx.schedulers.Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .map(this::getRenderJs)
              .subscribe((js)->{
                jsToLoad = js;
                renderSubject.onNext(js);
                // Completing the subject ends any page-finish subscriber, and that subscriber's
                // doOnCompleted clears the jsToLoad just set above. The new subject serves the
                // next call.
                renderSubject.onCompleted();
                renderSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
                if(prevJavaScript != null){
                  if (getWebView() != null) {
                    getWebView().loadJavaScript(js);
                  }
                }
              }, Throwable::printStackTrace);
    }
  }

  final String getRenderJs(String dataValue){
      return String.format("javascript:init(%s);", dataValue);
  }

  public void renderDone(String result) {
    if (getWebView() != null && getWebView().getVisibility() == View.GONE) {
      getWebView().setVisibility(View.VISIBLE);
    }
  }

  /**
   * Makes a blocking GET and returns the response body, or null on IOException; any other failure
   * propagates. It must not run on the main thread.
   */
  public String getJsonData(String url) {
    String dataValue = null;
    try {
      dataValue = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return dataValue;
  }
}
