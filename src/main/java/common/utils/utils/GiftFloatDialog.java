/*
 * Builds and immediately shows a full-screen popup described by a URL's query string: imgurl gives
 * the image, cate picks the layout, close_cancel can hide the close button and open_url is where
 * an image tap leads. Tapping the image either sends a logged-out user to login first, storing
 * open_url for later, or opens open_url directly for the sign category and through the
 * SignAlertListener otherwise. Showing, closing and opening are each logged through ActionLogger,
 * and the showing flag tracks whether the popup is up.
 */
package common.utils.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import com.bravero.resources.AppResources;
import com.bravero.account.user.UserSession;
import com.bravero.router.UrlOpener;

import common.utils.cache.AppConfigStore;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareDialog;

import java.util.HashMap;
import java.util.Set;

public class GiftFloatDialog {
    /**
     * Receives open_url for non-sign popups; it must be set before such an image tap, or the click
     * throws NullPointerException.
     */
    private SignAlertListener listener;

    public void setSignAlertListener(SignAlertListener signAlertLister) {
        this.listener = signAlertLister;
    }

    /**
     * Set true just before show and back to false by the dismiss listener; volatile so other
     * threads read the latest value.
     */
    volatile boolean showing = false;
    private String url;

    public GiftFloatDialog(Context context,String url){
        this.url = url;
        final HashMap<String, String> resolveOpenUrl = parseQuery(url);
        String imgurl = resolveOpenUrl.get("imgurl");
        final String open_url = resolveOpenUrl.get("open_url");
        String cate = resolveOpenUrl.get("cate");
        View view;

        // Only cate equal to sign uses the sign layout; any other or missing cate uses the gift
        // layout.
        if("sign".equals(cate)){
            view = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.dialog_sign_tip, null);
        }else {
            view = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.dialog_gift_alert, null);
        }

        final ShareDialog dialogView = new ShareDialog(context, view);
        dialogView.setFullScreen(true);
        // Taps outside the popup do not close it.
        dialogView.setCancelOnTouchOutside(false);
        dialogView.setAnimationStyle(2);
        dialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showing = false;
            }
        });

        view.findViewById(AppResources.AppIdResources.gift_float_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                ActionLogger.logLoginPop("@click", "tanping", "sign", resolveOpenUrl.get("cate"), open_url, resolveOpenUrl.get("pops_id"), "close", String.valueOf(!UserSession.isLoggedOut()));
            }
        });

        // The substring check looks anywhere in the URL; the close button is hidden only when the
        // close_cancel parameter is exactly 1, and stays visible otherwise, including when the
        // parameter is absent.
        if(url.contains("close_cancel")){
            String close_cancel = resolveOpenUrl.get("close_cancel");
            if("1".equals(close_cancel)){
                view.findViewById(AppResources.AppIdResources.gift_float_view_close).setVisibility(View.GONE);
            }else {
                view.findViewById(AppResources.AppIdResources.gift_float_view_close).setVisibility(View.VISIBLE);
            }
        }else {
            view.findViewById(AppResources.AppIdResources.gift_float_view_close).setVisibility(View.VISIBLE);
        }

        GlideImageView iv = (GlideImageView) view.findViewById(AppResources.AppIdResources.gift_float_image);
        iv.load(imgurl, new RequestOptions().optionalFitCenter());
        view.findViewById(AppResources.AppIdResources.gift_float_image).setOnClickListener(new View.OnClickListener() {
            // Never reassigned, so the open log always records an empty extra.
            String extra = "";
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                // A null open_url is parsed as an empty string, which yields an empty map.
                final HashMap<String, String> openUrlQuery = parseQuery(open_url == null ? "" : open_url);
                String need_login = openUrlQuery.get("need_login");
                String tips = openUrlQuery.get("tips");
                String thirdlogin = openUrlQuery.get("thirdlogin");

                // Login is required only when need_login is exactly 1 and the user is logged out;
                // tips and thirdlogin are URI-encoded, and a missing one becomes an empty value.
                if(!TextUtils.isEmpty(need_login) && "1".equals(need_login) && UserSession.isLoggedOut()){
                    AppConfigStore.setNextActionOpenurl(open_url);

                    UrlOpener.open(context, "btime://v1/goto/login?tips=" + (tips == null ? "" : Uri.encode(tips))
                            + "&thirdlogin=" + (thirdlogin == null ? "" : Uri.encode(thirdlogin)));
                }else {
                    if("sign".equals(cate)){
                        UrlOpener.open(context, open_url);
                    }else {
                        listener.onOpenUrl(open_url);
                    }
                }
                ActionLogger.logLoginPop("@click", "tanping", "sign", resolveOpenUrl.get("cate"), open_url, resolveOpenUrl.get("pops_id"), "open", extra);

            }
        });

        // Set before show so the flag is already true while the popup appears.
        showing = true;
        dialogView.show();

        ActionLogger.logLoginPop("@click", "tanping", "sign", resolveOpenUrl.get("cate"),open_url, resolveOpenUrl.get("pops_id"), null, String.valueOf(!UserSession.isLoggedOut()));

    }

    public interface SignAlertListener {
        void onOpenUrl(String openUrl);
    }

    /**
     * Maps each query parameter name to its decoded value; for a repeated name only the first
     * value is kept. Uri.getQueryParameterNames throws UnsupportedOperationException for
     * non-hierarchical URIs such as mailto links.
     */
    public static HashMap<String, String> parseQuery(String url) {
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        HashMap<String, String> uriMap = new HashMap<>();
        for (String name : names) {
            String parameter = uri.getQueryParameter(name);
            uriMap.put(name, parameter);
        }
        return uriMap;
    }
}
