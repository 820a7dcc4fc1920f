/*
 * Intercepts WebView navigation only for APK downloads and route type 1 links; everything else is
 * left to the WebView. APK links go to the system through an ACTION_VIEW intent. Routed links are
 * resolved by UrlOpener, and any non-empty result is loaded into the owning controller.
 */
package common.utils.browser.feature.feature_uri_handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.router.UrlOpener;

import rx.functions.Action1;
import rx.functions.Func1;

class Feature_UriHandler$1 extends Extension_WebViewClient {

    final Feature_UriHandler handler;

    Feature_UriHandler$1(Feature_UriHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //APK下载
        if(!TextUtils.isEmpty(url) &&url.toLowerCase().endsWith(".apk")){
            // The suffix check ignores case, so app.APK matches, but a URL with a query after
            // .apk, such as app.apk?v=2, does not.
            final Intent it = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            it.setData(content_url);
            view.getContext().startActivity(it);
            return true;
        }else if(UrlOpener.getRouteType(url)==1) {
            UrlOpener.open(view.getContext(), handler.getWebViewController(), url)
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
            return true;
        }

        // False lets the WebView load the URL normally, and this includes route types other than
        // 1.
        return false;
    }
}
