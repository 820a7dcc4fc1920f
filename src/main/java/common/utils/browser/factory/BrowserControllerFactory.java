/*
 * Builds a WebViewController for a given Context and configures it before returning it. It
 * registers a fixed set of features on the controller. It ties the browser library's logging and
 * debug switches to the app's debug-build flag. On Lollipop and later, it also sets the
 * mixed-content mode and third-party cookie acceptance on the controller's WebView.
 */
package common.utils.browser.factory;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.browser.BrowserDebugConfig;
import com.bravero.browser.feature.feature_append_ua.Feature_Append_UA;
import com.bravero.browser.feature.feature_js_Interface.Feature_JsInterface;
import com.bravero.browser.feature.feature_progressbar.Feature_ProgressBar;
import com.bravero.browser.foundation.WebViewController;

import common.utils.AppBuildInfo;
import common.utils.browser.feature.feature_add_user_info.Feature_AddUserInfo;
import common.utils.browser.feature.feature_call_up.Feature_CallUp;
import common.utils.browser.feature.feature_error_page.Feature_ErrorPage;
import common.utils.browser.feature.feature_get_page_title.Feature_GetPageTitle;
import common.utils.browser.feature.feature_loading_page.Feature_LoadingWebView;
import common.utils.browser.feature.feature_open_video.Feature_OpenVideo;
import common.utils.browser.feature.feature_reporter.Feature_Reporter;
import common.utils.browser.feature.feature_share.Feature_Share;
import common.utils.browser.feature.feature_upload_file.Feature_UploadFile;
import common.utils.browser.feature.feature_uri_handler.Feature_UriHandler;

public class BrowserControllerFactory {
    /**
     * Each call creates a new controller with its own feature instances; the context is passed
     * both to the controller and to Feature_UploadFile.
     */
    public static WebViewController createController(Context context) {
        WebViewController controller = new WebViewController(context);
        controller.addFeature(new Feature_JsInterface());
        controller.addFeature(new Feature_ProgressBar());
        controller.addFeature(new Feature_Share());
        controller.addFeature(new Feature_Reporter());
        controller.addFeature(new Feature_UploadFile(context));
        controller.addFeature(new Feature_OpenVideo());
        controller.addFeature(new Feature_UriHandler());
        controller.addFeature(new Feature_ErrorPage());
        controller.addFeature(new Feature_AddUserInfo());
        // The suffix is built on every call from the current version name; for example, a version
        // name of 1.2.0 yields (newsapp|android|1.2.0).
        controller.addFeature(new Feature_Append_UA("(newsapp|android|" + AppVersionUtils.getVersionName() + ")"));
        controller.addFeature(new Feature_GetPageTitle());
        controller.addFeature(new Feature_LoadingWebView());
        controller.addFeature(new Feature_CallUp());
        // These are static calls on BrowserDebugConfig, so every controller built here resets the
        // shared logging and debug switches to the current debug-mode value.
        BrowserDebugConfig.setLoggingEnabled(AppBuildInfo.isDebugMode());
        BrowserDebugConfig.setDebugEnabled(AppBuildInfo.isDebugMode());
        // The WebView settings call and the cookie call below are only made on API 21 and later,
        // so older devices keep the WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode allows passive mixed http/https content such as images and media; third-party cookies are accepted for embedded pages
            controller.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(controller.getWebView(), true);
        }
        return controller;
    }
}
