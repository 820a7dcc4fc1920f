/*
 * Builds the About screen: a toolbar with a back button, the version line, four text items that
 * each open a web page, and a hidden debug switch on the logo. setContentView inflates the layout
 * before wiring the toolbar and views, because every later findViewById needs the inflated layout.
 * Logo taps are collected into time windows, and isTapCountReached and onDebugModeEnabled hold the
 * count check and the action for those windows.
 */
package com.bravero.module.settings.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;

import common.utils.AppBuildInfo;
import common.utils.CommonWebViewActivity;
import common.utils.eventbus.DebugEventMessages;
import common.utils.eventbus.QEventBus;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

@ReportName(name = "关于")
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void setContentView() {
        // Inflation must come first; initToolbar and initViews look up views that exist only after
        // this call.
        setContentView(com.bravero.module.settings.R.layout.activity_about);
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setupToolbar(0, com.bravero.module.settings.R.string.title_activity_about);
    }

    public void setupToolbar(int menuId, int titleId) {
        TextView toolbar_title = findViewById(com.bravero.module.settings.R.id.toolbar_title);
        // A titleId of 0 keeps whatever title the layout already shows.
        if (titleId != 0) {
            toolbar_title.setText(titleId);
        }
        findViewById(com.bravero.module.settings.R.id.layout_back).setOnClickListener(AboutClickListener.create(this));
    }

    static void onBackClick(AboutActivity activity, View v) {
        activity.finish();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The version name is filled into a string resource template rather than shown raw.
        String versionName = getString(com.bravero.module.settings.R.string.about_version_name, BTimeUtils.StateCompat.getVersionName());
        TextView mVersionName = ((TextView) findViewById(com.bravero.module.settings.R.id.about_version_name));
        // The build suffix is added only when getBuildNum returns a non-empty string, so an empty
        // build number leaves just the formatted version text.
        mVersionName.setText(versionName + (AppBuildInfo.getBuildNum().length() == 0 ? "" : " 构建号: " + AppBuildInfo.getBuildNum()));
        // five taps on the logo within one second enable debug mode
        com.jakewharton.rxbinding.view.RxView.clicks(findViewById(com.bravero.module.settings.R.id.about_logo))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .window(1L, TimeUnit.SECONDS, 5)
                .flatMap(ResultValueMapper.get())
                .filter(AboutListFilter.getInstance())
                .subscribe(AboutListCallback.getInstance(), GenericErrorPrintAction.getInstance());
        // Each item gets its label and this activity as its listener, so every tap goes through
        // onClick, which routes by view id.
        TextView about_item_declare = ((TextView) findViewById(com.bravero.module.settings.R.id.about_item_declare));
        about_item_declare.setText(com.bravero.module.settings.R.string.settings_about_declare);
        about_item_declare.setOnClickListener(this);
        TextView about_item_permit = ((TextView) findViewById(com.bravero.module.settings.R.id.about_item_permit));
        about_item_permit.setText(com.bravero.module.settings.R.string.settings_about_permit);
        about_item_permit.setOnClickListener(this);
        TextView about_item_certificate = ((TextView) findViewById(com.bravero.module.settings.R.id.about_item_certificate));
        about_item_certificate.setText(com.bravero.module.settings.R.string.settings_about_certificate);
        about_item_certificate.setOnClickListener(this);
        TextView about_item_licence = ((TextView) findViewById(com.bravero.module.settings.R.id.about_item_licence));
        about_item_licence.setText(com.bravero.module.settings.R.string.settings_about_licence);
        about_item_licence.setOnClickListener(this);
    }

    /**
     * Check for one window of logo taps: window(1s, 5) closes a window after one second or after
     * five taps, whichever comes first. A window therefore holds at most five taps, and this is
     * true only when all five land inside the second; four taps in a second give size 4, so it
     * returns false.
     */
    static Boolean isTapCountReached(List it) {
        return it.size() >= 5;
    }

    /**
     * The list of taps is not read; this shows a toast and posts a sticky DebugStatusEvent on the
     * shared event bus.
     */
    static void onDebugModeEnabled(List it) {
        BTimeUtils.ToastHelper.show("开启调试模式");
        QEventBus.getEventBus().postSticky(new DebugEventMessages.DebugStatusEvent());
    }

    @Override
    public void onClick(View v) {
        // Only the four item ids open a page, each at a fixed address in CommonWebViewActivity;
        // any other id does nothing.
        if (v.getId() == com.bravero.module.settings.R.id.about_item_declare) {
            CommonWebViewActivity.openWithTitle(this, "https://app.newsportal.example/privacy.html", false);
        } else if (v.getId() == com.bravero.module.settings.R.id.about_item_permit) {
            CommonWebViewActivity.openWithTitle(this, "https://app.newsportal.example/agreement.html", false);
        } else if (v.getId() == com.bravero.module.settings.R.id.about_item_certificate) {
            CommonWebViewActivity.openWithTitle(this, "https://h5.newsportal.example/page/applicenses", false);
        } else if (v.getId() == com.bravero.module.settings.R.id.about_item_licence) {
            CommonWebViewActivity.openWithTitle(this, "https://h5.newsportal.example/page/medialicenses", false);
        }
    }
}
