package common.utils.browser.feature.feature_add_user_info;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;

/**
 * Gives the pages the signed-in user: each http(s) page that starts loading gets the uid and sid
 * cookies of the user (none when signed out).
 */
public class Feature_AddUserInfo extends FeatureBase {
    @Override
    public void init() {
        super.init();
        setExtensionWebViewClient(new Extension_WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                addUserCookies(url);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    static void addUserCookies(String url) {
        if (!URLUtil.isNetworkUrl(url) || UserSession.isLoggedOut()) {
            return;
        }
        User user = UserSession.getCurrentUser();
        if (user == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "uid=" + user.getReal_uid());
        cookieManager.setCookie(url, "sid=" + user.getSid());
    }
}
