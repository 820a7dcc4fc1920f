/*
 * Takes every link the page navigates to away from the WebView. URLs with a known route type are
 * resolved through UrlOpener, and the rest open in a separate CommonWebViewActivity.
 */
package common.utils.browser.feature.feature_uri_handler;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.router.UrlOpener;

import common.utils.CommonWebViewActivity;

import rx.functions.Action1;
import rx.functions.Func1;

class Feature_RecyclableUriHandler$1 extends Extension_WebViewClient {

    final Feature_RecyclableUriHandler handler;

    Feature_RecyclableUriHandler$1(Feature_RecyclableUriHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Any route type other than -1 counts as routable. A non-empty URL emitted by the opener
        // is loaded back into the owning controller, and empty results are ignored.
        if(UrlOpener.getRouteType(url)!=-1){
            UrlOpener.open(view.getContext(),handler.getWebViewController(),url)
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !TextUtils.isEmpty(s);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handler.getWebViewController().loadUrl(s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();

                        }
                    });
        }else{
            CommonWebViewActivity.open(view.getContext(),url);
        }
        // Always true, so the current page never loads the clicked URL itself.
        return true;
    }
}
