/*
 * Builds the about screen: it shows the app version with an optional build number, wires four
 * labelled rows to an about-us page or fixed web pages, and turns a burst of taps on one view into
 * a debug-mode switch. initContent sets the layout first because the toolbar and every
 * findViewById in bindViews read from it.
 */
package com.qihoo.lianxian.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.news.CommonWebViewActivity;
import com.qihoo.lianxian.eventbus.EventMessages;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.utils.BuildInfo;
import com.qihoo.lianxian.widget.MaterialCheckBox;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AboutActivity extends BaseSlidingActivity implements View.OnClickListener{
    private MaterialCheckBox checkBox = null;
    @Override
    protected void initContent() {
        setContentView(R.layout.a0);
        initToolbar();
        bindViews();
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        // The version name from getAppVersion is formatted into a string resource; if the lookup
        // failed, an empty string is inserted.
        String appName = getString(R.string.a7,getAppVersion(this));
        TextView appVersionTv = (TextView) findViewById(R.id.di);
        // The build label and number are appended only when BuildInfo reports a non-empty build
        // number, so a build without one shows just the version text.
        appVersionTv.setText(appName
                + (BuildInfo.getBuildNumber().length() == 0 ? "" : "\u6784\u5efa\u53f7: " + BuildInfo.getBuildNumber()));
        ViewGroup regulationGroup = (ViewGroup) findViewById(R.id.dm);
        // Every row group has its own child with id v6, so the lookup is scoped to the group to
        // get this row's label.
        TextView regulationText = (TextView) regulationGroup.findViewById(R.id.v6);
        regulationText.setText(R.string.fy);
        regulationGroup.setOnClickListener(this);
        ViewGroup agrementGroup = (ViewGroup) findViewById(R.id.dn);
        TextView agreeText = (TextView) agrementGroup.findViewById(R.id.v6);
        agreeText.setText(R.string.g1);
        agrementGroup.setOnClickListener(this);
        // five taps within one second turn on debug mode
        com.f.a.b.a_2.a(findViewById(R.id.dg))
                .a(f.a.b.a_2.a())
                .b(f.a.b.a_2.a())
                .b(1, TimeUnit.SECONDS, 5)
                .d(AboutActivity::isFiveOrMore)
                .b(AboutActivity::enableDebugMode)
                .a(ClickAction.create(), ClickErrorAction.create());

        ViewGroup aboutUsGroup = (ViewGroup) findViewById(R.id.dk);
        TextView aboutUsText = (TextView) aboutUsGroup.findViewById(R.id.v6);
        aboutUsText.setText(R.string.g2);
        aboutUsGroup.setOnClickListener(this);
        ViewGroup feedbackGroup = (ViewGroup) findViewById(R.id.dl);
        TextView feedbackText = (TextView) feedbackGroup.findViewById(R.id.v6);
        feedbackText.setText(R.string.g3);
        feedbackGroup.setOnClickListener(this);
    }

    /**
     * Filter for the tap stream: a list of size 4 gives false and nothing happens, while size 5 or
     * more gives true.
     */
    static Boolean isFiveOrMore(List list) {
        return list.size() >= 5;
    }

    /**
     * Shows a toast and posts a sticky DebugModeEvent on the shared bus; the list argument is not
     * read.
     */
    private static void enableDebugMode(List list) {
        ToastUtils.show("开启调试模式");
        QEventBus.getEventBus().postSticky(
                new EventMessages.DebugModeEvent());
    }

    @Override
    public void onClick(View v) {
        // These ids match the groups registered in bindViews; any other id falls through the
        // switch with no action.
        int id = v.getId();
        switch (id){
            case R.id.dk:
                //关于我们
                openActivity(AboutUsActivity.class);
                break;
            case R.id.dl:
                //论坛
                String url3 = "http://forum.example/forum.html";
                CommonWebViewActivity.start(this,url3);
                break;
            case R.id.dm:
                //隐私策略
                String url = "http://app.example/privacy.html";
                CommonWebViewActivity.start(this,url);
                break;
            case R.id.dn:
                //用户协议
                String url2 = "http://app.example/agreement.html";
                CommonWebViewActivity.start(this,url2);
                break;
        }
    }

    /**
     * Passing 0 as the menu means no menu is inflated and only the title is set.
     */
    private void initToolbar(){
        setupToolbar(0, R.string.hi);
    }

    /**
     * Returns this app package's versionName, or an empty string when the context is null or the
     * package lookup throws.
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";
        if (context == null) {
            return appVersion;
        }
        try {
            appVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }
    /**
     * Must run after setContentView since it finds the toolbar in the current layout; a zero menu
     * or title id skips that step, and the back button finishes this activity.
     */
    public Toolbar setupToolbar(int menuResId, int titleResId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        if (menuResId != 0) {
            toolbar.inflateMenu(menuResId);
        }
        if (titleResId != 0) {
            toolbar.setTitle(titleResId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
        return toolbar;
    }

}
