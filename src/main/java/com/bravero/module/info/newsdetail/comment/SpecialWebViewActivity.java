/*
 * Shows a web page through a WebViewController with a toolbar whose title follows the loaded page,
 * plus a comment bar. setContentView reads the extras, configures the views, loads the page, then
 * fetches a NewsDetail for the EXTRA_ZM value on the io scheduler. initData marks that news as
 * read and either hides the comment bar or loads the comment count and makes the bar open
 * SpecialCommentActivity. The count request sends a cookie string built from MemoryCookieJar, and
 * its result toggles the bar and count views on the main thread. Back first walks the web history,
 * and the lifecycle callbacks are forwarded to the controller.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.app.R;
import com.bravero.base_utilities.ActivityUtils;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.browser.foundation.WebViewController;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.CommentData;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.router.ServiceRouter;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.NewsReadManager;
import common.utils.browser.feature.feature_get_page_title.Feature_GetPageTitle;
import common.utils.browser.wrapper.SimpleWebViewWrapper;
import common.utils.net.ApiClientFactory;
import common.utils.net.MemoryCookieJar;
import common.utils.widget.base.BaseActivity;

import java.net.URLEncoder;
import java.util.List;

@RouterExport
public class SpecialWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE = "show_title";
    /**
     * open never sets this extra; when it is absent getStringExtra gives null, and that null is
     * what goes to the detail request.
     */
    private static final String EXTRA_ZM="zm";
    private static final String EXTRA_SHOW_TOOLBAR = "show_toolbar";

    /**
     * Assigned in setContentView. onPause, onResume and onDestroy use it without a null check, so
     * they rely on setContentView having run.
     */
    private WebViewController controller;

    /**
     * Page URL, also passed on as the share URL when SpecialCommentActivity is started.
     */
    private String url;
    private LinearLayout layoutComment;
    private TextView tvCommentNumber;

    /**
     * The public entry always shows both the title and the toolbar.
     */
    public static void open(Context context, String url) {
        open(context, url, true, true);
    }

    private static void open(Context context, String url, boolean showTitle, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_SHOW_TITLE, showTitle);
        bundle.putBoolean(EXTRA_SHOW_TOOLBAR, showToolbar);
        ActivityUtils.startActivity(context, SpecialWebViewActivity.class, bundle);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_special_webview);

        url = getIntent().getStringExtra(EXTRA_URL);
        boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true);
        boolean showToolbar = getIntent().getBooleanExtra(EXTRA_SHOW_TOOLBAR, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        layoutComment=(LinearLayout)findViewById(R.id.layout_comment);
        tvCommentNumber=(TextView)findViewById(R.id.tv_comment_number);
        // Logo and title are shown one at a time: showTitle true shows the title and hides the
        // logo.
        ivLogo.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        SimpleWebViewWrapper webViewWrapper = (SimpleWebViewWrapper) findViewById(R.id.webView);
        controller = webViewWrapper.getWebViewController();
        // The added feature installs a WebViewClient extension so that after every page load the
        // title is asked from Feature_GetPageTitle by method name with one null argument and cast
        // to String.
        controller.addFeature(new FeatureBase() {
            @Override
            public void init() {
                setExtensionWebViewClient(new Extension_WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        tvTitle.setText((String) controller.invokeFeature(Feature_GetPageTitle.class, "getPageTitle", new Object[]{null}));
                    }
                });
            }
        });
        controller.loadUrl(url);
        getZmData();
    }

    private void getZmData(){
        // The detail is unwrapped on io and delivered to initData on the main thread. Errors are
        // only printed, leaving the comment bar in its layout state.
        ApiClientFactory.getApi(InfoStreamApi.class).getNewsDetailByUrl(getIntent().getStringExtra(EXTRA_ZM)).subscribeOn(rx.schedulers.Schedulers.io()).map(
                result -> result.getData()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::initData, Throwable::printStackTrace);
    }

    void initData(NewsDetail newsDetail){
        // A null detail leaves the views untouched.
        if (newsDetail != null) {
            String gid = newsDetail.getGid();
            if (!TextUtils.isEmpty(gid)) {
                ServiceRouter.getService("info", "news_read", NewsReadManager.class).setNewsRead(gid);
            }
            String commentUrl=newsDetail.getUrl();
            // Comments are enabled only when prohibitComment is 0 and the comment URL is
            // non-empty; for example, prohibitComment 1 hides the bar.
            if(newsDetail.getProhibitComment()==0&&!TextUtils.isEmpty(commentUrl)){
                initCommentNumber(commentUrl);
                layoutComment.setOnClickListener(v -> {
                    // Passing this page's url as the share URL turns on the share and input
                    // buttons in SpecialCommentActivity whenever url is non-empty.
                    SpecialCommentActivity.start(this, newsDetail, url);
                    QHStatAgent.onEvent(this, "activity_review");
                });
            }else{
                layoutComment.setVisibility(View.GONE);
            }
        }
    }

    private void initCommentNumber(String commentUrl) {
        // Runs loadCommentNumber on a computation worker, so URL encoding and cookie joining
        // happen off the main thread.
        rx.schedulers.Schedulers.computation().createWorker().schedule(() -> loadCommentNumber(commentUrl));
    }

    void loadCommentNumber(String commentUrl){
        // If encoding throws, the request still goes out with an empty URL.
        String url="";
        try {
            url= URLEncoder.encode(commentUrl,"utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cookies are those the jar holds for the fixed comment-post endpoint, whatever page is
        // shown.
        List<okhttp3.Cookie> list=MemoryCookieJar.getInstance().loadForRequest(okhttp3.HttpUrl.parse("https://api.app.newsapp.example/comment/post"));
        // Join the cookies as "name=value" pairs separated by ';'
        String cookie="";
        // Pairs are joined with ';' and no trailing separator; cookies a=1 and b=2 give "a=1;b=2",
        // and an empty list gives "".
        for (int i=0;i<list.size();i++){
            if(i<list.size()-1){
                cookie+=list.get(i).name()+"="+list.get(i).value()+";";
            }else{
                cookie+=list.get(i).name()+"="+list.get(i).value();
            }
        }
        // Requests page 1 of the comments. The null filter means a null data payload calls neither
        // callback, so the bar keeps its previous visibility.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getCommentPage("",url,"",1,cookie,"","").map(result -> result.getData()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(SpecialWebViewActivity::isCommentNotNull).subscribe(this::showCommentNumber, this::onCommentNumberError);
    }

    static Boolean isCommentNotNull(CommentData it){
        return it!=null;
    }

    void showCommentNumber(CommentData it){
        layoutComment.setVisibility(View.VISIBLE);
        // A total of 0 shows the bar without a number.
        if(it.getTotal()==0){
             tvCommentNumber.setVisibility(View.GONE);
        }else{
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(String.valueOf(it.getTotal()));
        }
    }

    /**
     * On failure the bar is still shown, only without a count.
     */
    void onCommentNumberError(Throwable e){
        e.printStackTrace();
        layoutComment.setVisibility(View.VISIBLE);
        tvCommentNumber.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the web history until there is none left, then closes the
        // activity.
        if (controller != null && controller.getWebView().canGoBack()) {
            controller.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        controller.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }
}
