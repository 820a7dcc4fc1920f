/*
 * Drives a daily sign-in screen: a seven-column calendar grid of 35 day cells, point totals, an
 * action button and footer adverts. onPostInflation builds the views and an initial grid, then
 * requests the sign history; onPointsLoaded rebuilds the grid if the server day differs, marks the
 * signed days and stores the URLs that onClick later routes. Button URLs and URLs returned after
 * signing go through processOpenurl, which picks sign-in, red packet, dialog, web view or router
 * by substring. Each sign-in or red-packet result triggers a fresh history request, and isRequest
 * blocks the sign button while history loads.
 */
package com.bravero.module.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.adapter.DateAdapter;
import com.bravero.module.info.adapter.ListAdvertAdapter;
import com.bravero.module.info.adapter.WeekAdapter;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.RedpacketResultModel;
import com.bravero.module.info.model.SignDateModel;
import com.bravero.module.info.model.SignPointsModel;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.GiftFloatDialog;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.TimeUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.decoration.SpacingItemDecoration;
import common.utils.widget.shareWindow.WebShareDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@ReportName(name = "签到页")
@RouterExport
public class SignInActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    /**
     * Always 35 cells, five rows of the seven-column grid; initData refills it, and sign results
     * change statuses in place before dateAdapter.notifyDataSetChanged(). Status 1 marks a signed
     * day, 2 a Saturday or Sunday, 3 today while unsigned.
     */
    private List<SignDateModel> models = new ArrayList<>(35);
    private TextView tvCurrentDate;
    private TextView tvIntegral;
    private TextView tvSignedDays;
    /**
     * Index of today in models: cells before it are past days, cells after it are future days.
     */
    private int current;
    private DateAdapter dateAdapter;
    private TextView tvSignBtn;
    private TextView tvPointsTips;
    private RecyclerView listAdvert;
    private TextView tvPopAdvert;
    private TextView tvIntegralTips;
    private String activity_openurl;
    private String mission_openurl;
    private String btnOpenUrl;
    private Boolean isSignSucceed = false;
    /**
     * Runs the delayed hide of the pop advert; onDestroy empties its queue so the runnable never
     * touches views after destruction.
     */
    private Handler handler = new Handler();
    /**
     * Set by requestData and cleared only by onPointsLoaded or onPointsError; while it is true the
     * sign button click is ignored.
     */
    private boolean isRequest;
    private String ruleUrl;
    private String btnTips;
    private String popTips;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_sign_in);
        // The show event goes to both the stat agent and the action log under the same name.
        QHStatAgent.onEvent(this, "sign_show");
        ActionLogger.logAction("sign_show");
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Both registrations are undone in onDestroy; they must stay paired or the activity keeps
        // receiving account and bus callbacks after it finishes.
        AccountManager.addListener(this);
        QEventBus.getEventBus().register(this);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(SignInClickListener.create(this));
        ((TextView) findViewById(AppResources.IdRes.toolbar_title)).setText(AppResources.StringRes.sign_in_title);
        ((TextView) findViewById(AppResources.IdRes.sign_ruler)).setText(AppResources.StringRes.sign_in_ruler);
        findViewById(AppResources.IdRes.sign_ruler).setOnClickListener(this);
        // The same yyyy-MM-dd pattern is used in onPointsLoaded, where this text is compared with
        // the server date to decide whether to rebuild the grid; the two patterns must match.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        tvCurrentDate = (TextView) findViewById(AppResources.IdRes.tv_current_date);
        tvCurrentDate.setText(sf.format(new Date()));
        tvIntegral = (TextView) findViewById(AppResources.IdRes.tv_integral);
        tvIntegral.setText("0");
        tvSignedDays = (TextView) findViewById(AppResources.IdRes.tv_signed_days);
        tvSignedDays.setText(getString(AppResources.StringRes.sign_in_total_days, 0));
        tvSignBtn = (TextView) findViewById(AppResources.IdRes.tv_sign_btn);
        tvPointsTips = (TextView) findViewById(AppResources.IdRes.tv_points_tips);
        tvSignBtn.setOnClickListener(this);
        listAdvert = (RecyclerView) findViewById(AppResources.IdRes.list_advert);
        tvPopAdvert = (TextView) findViewById(AppResources.IdRes.tv_pop_advert);
        tvIntegralTips = (TextView) findViewById(AppResources.IdRes.tv_integral_tips);
        tvIntegralTips.setOnClickListener(this);
        RecyclerView rv_sign_week = (RecyclerView) findViewById(AppResources.IdRes.rv_sign_week);
        RecyclerView rv_sign_date = (RecyclerView) findViewById(AppResources.IdRes.rv_sign_date);
        // Seven columns, one per weekday; the week header and the date grid use the same column
        // count so the cells line up under the weekday names.
        GridLayoutManager weekLayoutManager = new GridLayoutManager(this, 7);
        WeekAdapter weekAdapter = new WeekAdapter(this);
        rv_sign_week.setLayoutManager(weekLayoutManager);
        rv_sign_week.setAdapter(weekAdapter);
        GridLayoutManager dataLayoutManager = new GridLayoutManager(this, 7);
        dateAdapter = new DateAdapter(this);
        rv_sign_date.setLayoutManager(dataLayoutManager);
        rv_sign_date.setAdapter(dateAdapter);
        rv_sign_date.addItemDecoration(new SpacingItemDecoration(BTimeUtils.ResourceCompat.dpToPx(14.0F), BTimeUtils.ResourceCompat.dpToPx(8.0F), BTimeUtils.ResourceCompat.dpToPx(7.0F), BTimeUtils.ResourceCompat.dpToPx(4.0F), BTimeUtils.ResourceCompat.dpToPx(7.0F), BTimeUtils.ResourceCompat.dpToPx(4.0F)));
        // Builds the grid before any server date is known, so the calendar has cells even if the
        // history request fails.
        initData(null);
        requestData();
    }

    /**
     * Target of the back button; finishing leads to onDestroy, which releases the listeners and
     * the handler queue.
     */
    static void onBackClick(SignInActivity activity, View v) {
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.removeListener(this);
        QEventBus.getEventBus().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds all 35 cells around currentDate: past days up to today come first, oldest at index
     * 0, and future days follow, then the list goes to the adapter.
     */
    private void initData(Date currentDate) {
        models.clear();
        // position of today in the 35-day grid
        current = TimeUtils.getDayOfWeek(currentDate) + 14 - 1;
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        int i = 0;
        for (; i < current + 1; i++) {
            SignDateModel model = new SignDateModel();
            // Cell i is (current - i) days before currentDate, so index current is currentDate
            // itself.
            Date lastDate = TimeUtils.minusDays(currentDate, current - i);
            // Content is the day of the month shown in the cell; the yyyyMMdd date is the key that
            // history act_date values are matched against.
            model.setContent(String.valueOf(lastDate.getDate()));
            model.setDate(sf.format(lastDate));
            // Date.getDay() gives 0 for Sunday and 6 for Saturday, so weekend cells get status 2.
            if (lastDate.getDay() == 0 || lastDate.getDay() == 6) {
                model.setStatus(2);
            }
            // Today's cell gets status 3 even when it falls on a weekend, because this check runs
            // after the weekend one.
            if (current - i == 0) {
                model.setStatus(3);
            }
            models.add(i, model);
        }
        // Past, today and future add up to (current + 1) + (34 - current) = 35 cells; for example
        // current 16 gives 17 cells up to today and 18 after it.
        int after = 34 - current;
        for (i = 1; i < after + 1; i++) {
            SignDateModel model = new SignDateModel();
            Date nextDate = TimeUtils.plusDays(currentDate, i);
            model.setContent(String.valueOf(nextDate.getDate()));
            model.setDate(sf.format(nextDate));
            if (nextDate.getDay() == 0 || nextDate.getDay() == 6) {
                model.setStatus(2);
            }
            models.add(current + i, model);
        }
        dateAdapter.setDates(models);
    }

    private void requestData() {
        // Set before subscribing so a click during the request is already blocked.
        isRequest = true;
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getSignHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SignInRequestMapFunction.instance())
                .map(ModelDataMapFunction.instance())
                .subscribe(SignInPointsCallback.create(this), SignInRequestErrorCallback.create(this));
    }

    /**
     * Filter predicate for the history stream; it keeps only non-null responses.
     */
    static Boolean isRequestResultPresent(ModelBase it) {
        return it != null;
    }

    /**
     * Applies a history result on the main thread: totals, grid statuses, button text, stored URLs
     * and adverts, in that order.
     */
    static void onPointsLoaded(SignInActivity activity, SignPointsModel it) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // The server timestamp is in seconds; multiplying by 1000L gives milliseconds for Date and
        // avoids int overflow.
        Date currentDate = new Date(it.getPoints_info().getTimestamp() * 1000L);
        activity.tvIntegral.setText(String.valueOf(it.getPoints_info().getUsable()));
        activity.tvSignedDays.setText(activity.getString(AppResources.StringRes.sign_in_total_days,  it.getPoints_info().getTotal()));
        // The grid is rebuilt only when the server day differs from the displayed day; the rebuild
        // resets every status, so it must come before the signed days are marked below.
        if (!activity.tvCurrentDate.getText().equals(sf.format(currentDate))) {
            activity.tvCurrentDate.setText(sf.format(currentDate));
            activity.initData(currentDate);
        }
        // Each history entry is compared with all 35 cells, and a cell whose yyyyMMdd date equals
        // the entry's act_date becomes signed (1).
        for (SignPointsModel.SignInfo signInfo : it.getList()) {
            for (SignDateModel signDateModel : activity.models) {
                if (signInfo.getAct_date().equals(signDateModel.getDate())) {
                    signDateModel.setStatus(1);
                }
            }
        }
        // Today's cell is then set from today_signed: 1 stays signed and any other value gives 3,
        // overriding whatever the history loop set for it.
        activity.models.get(activity.current).setStatus(it.getPoints_info().getToday_signed() == 1 ? 1 : 3);
        activity.dateAdapter.notifyDataSetChanged();
        activity.btnTips = it.getButton().getTips();
        String points_tips = it.getPoints_tips();
        activity.tvPointsTips.setText(points_tips);
        // Empty tips leave the button with its current text.
        if (!TextUtils.isEmpty(activity.btnTips)) {
            activity.tvSignBtn.setText(activity.btnTips);
        }
        // Stored for the click handlers: mission_openurl for the points tip, btnOpenUrl for the
        // sign button, ruleUrl for the rule dialog.
        activity.activity_openurl = it.getActivity_openurl();
        activity.mission_openurl = it.getMission_openurl();
        activity.btnOpenUrl = it.getButton().getOpen_url();
        activity.ruleUrl = it.getSignrule_url();
        activity.initAdvert(it);
        // Cleared last, so the button stays blocked until every URL it may route has been stored.
        activity.isRequest = false;
    }

    /**
     * Clears the flag so the button works again; the grid and totals keep what they showed before.
     */
    static void onPointsError(SignInActivity activity, Throwable it) {
        it.printStackTrace();
        activity.isRequest = false;
    }

    private void initAdvert(SignPointsModel signPointsModel) {
        List<SignPointsModel.FootBean> footBeanList = signPointsModel.getFoot();
        // An adapter is attached only when the footer list is non-empty; otherwise the list keeps
        // whatever adapter it had.
        if (footBeanList != null && footBeanList.size() > 0) {
            ListAdvertAdapter advertAdapter = new ListAdvertAdapter(this, footBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            listAdvert.setLayoutManager(linearLayoutManager);
            listAdvert.setAdapter(advertAdapter);
        }
        String tips = signPointsModel.getTips();
        if (!TextUtils.isEmpty(tips)) {
            tvPopAdvert.setVisibility(View.VISIBLE);
            tvPopAdvert.setText(tips);
            // Hides the tip bubble 5000 ms (5 seconds) after it appears; onDestroy removes this
            // runnable if the screen closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvPopAdvert.setVisibility(View.GONE);
                }
            }, 5000);
        } else {
            tvPopAdvert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AppResources.IdRes.tv_sign_btn) {
            // The click is logged even when it is then ignored because history is loading or no
            // URL is set.
            ActionLogger.logTipsEvent("@click", "sign", btnTips, btnOpenUrl);
            if (isRequest || TextUtils.isEmpty(btnOpenUrl)) {
                return;
            }
            HashMap<String, String> params = GiftFloatDialog.parseQuery(btnOpenUrl);
            if (btnOpenUrl.contains("need_login=1")) {
                // When the user is already logged in, a need_login URL does nothing more here.
                if (UserSession.isLoggedOut()) {
                    UrlOpener.openPage(this, "settings", "login", null);
                }
            } else if (btnOpenUrl.contains("goto/alert")) {
                GiftFloatDialog signAlertDialogUtils = new GiftFloatDialog(this, btnOpenUrl);
                // The dialog's chosen URL is fed back into processOpenurl, so it may trigger any
                // of that method's actions.
                signAlertDialogUtils.setSignAlertListener(new GiftFloatDialog.SignAlertListener() {
                    @Override
                    public void onOpenUrl(String openUrl) {
                        processOpenurl(openUrl);
                    }
                });
            } else if (btnOpenUrl.contains("call/to_sign")) {
                // formid comes from the button URL's query string and is passed to the sign-in
                // request as is.
                signIn(params.get("formid"));
            } else if (btnOpenUrl.contains("goto/phone_verification")) {
                Bundle args = new Bundle();
                args.putInt("EXTRA_INVOKE_TAG", 0x113);
                UrlOpener.openPageForResult(this, 0x63, "settings", "bind", args);
            } else if (tvSignBtn.getText().equals(getString(AppResources.StringRes.sign_in_goto_lottery))) {
                QHStatAgent.onEvent(this, "sign_lottery_click");
                ActionLogger.logAction("sign_lottery_click");
                UrlOpener.openPage(this, "info", "draw_activity", null);
            } else {
                // Any other URL is handed to the router unchanged.
                UrlOpener.open(this, btnOpenUrl);
            }
        } else if (viewId == AppResources.IdRes.sign_ruler) {
            // The rule dialog receives ruleUrl, which stays null until a history result has
            // arrived.
            WebShareDialog dialogView = new WebShareDialog(this, AppResources.LayoutRes.dialog_sign_rule, AppResources.style.dialog_view_theme, 0, true, true, ruleUrl);
            dialogView.show();
        } else if (viewId == AppResources.IdRes.tv_integral_tips) {
            // The points tip opens the mission URL only once a history result has supplied one.
            if (!TextUtils.isEmpty(mission_openurl)) {
                UrlOpener.open(this, mission_openurl);
            }
        }
    }

    @Override
    public void onLoginSuccess(int i) {
        // Reloads history for the new session, then resumes the action stored in AppConfigStore,
        // if any, through the same routing as sign results.
        requestData();
        String openurl = AppConfigStore.getNextActionOpenurl();
        if (!TextUtils.isEmpty(openurl)) {
            processOpenurl(openurl);
        }
    }

    @Override
    public void onLoginFailed(int i) {

    }

    @Override
    public void onBindSuccess(int i, com.bravero.account.user.ModelBase<User> modelBase) {

    }

    @Override
    public void onBindFailed(int i) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int i) {

    }

    @Override
    public void onShareFailed(int i) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int i) {

    }

    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            // Closes the one-key login authorisation page when a clear event arrives.
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    public void onEventMainThread(UserEventMessages.RefreshEvent event) {
        // A refresh event reloads the history, with the same isRequest blocking as the first load.
        requestData();
    }

    public void signIn(String formid) {
        // Sends the sign-in for formid on the io thread and handles the result on the main thread.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getSignDates(formid,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SignInSignMapFunction.instance())
                .subscribe(SignInSignCallback.create(this), SignInSignErrorCallback.create(this));
    }

    /**
     * Filter predicate for the sign stream; it keeps only non-null responses.
     */
    static Boolean isSignResultPresent(ModelBase it) {
        return it != null;
    }

    /**
     * An errno of 0 means success; any other value is shown as a toast with the server message.
     */
    static void onSignResult(SignInActivity activity, ModelBase it) {
        if (it.getErrno() == 0) {
            activity.isSignSucceed = true;
            SignDateModel signDateModel = ((SignDateModel) it.getData());
            // A success with null data skips every UI update, but history is still requested again
            // at the end.
            if (signDateModel != null) {
                // Marks today as signed at once so the grid changes before the history reload
                // arrives.
                activity.models.get(activity.current).setStatus(1);
                activity.tvIntegral.setText(String.valueOf(signDateModel.getUsable()));
                activity.tvSignedDays.setText(activity.getString(AppResources.StringRes.sign_in_total_days, signDateModel.getTotal()));
                activity.dateAdapter.notifyDataSetChanged();
                // Records that today is signed in the shared app config.
                AppConfigStore.setShowTodaySigned(1);
                activity.tvSignBtn.setText(((SignDateModel) it.getData()).getButton().getTips());
                String btn_openurl = ((SignDateModel) it.getData()).getButton().getOpen_url();
                String openurl = ((SignDateModel) it.getData()).getOpen_url();
                // The result's own open_url takes priority over the button URL; processOpenurl
                // ignores an empty one, so both may be missing without effect.
                if (TextUtils.isEmpty(openurl)) {
                    activity.processOpenurl(btn_openurl);
                } else {
                    activity.processOpenurl(openurl);
                }
                // The level dialog also receives a runnable built from this activity and the sign
                // result.
                LevelDialogUtils.showLevelDialog(activity, signDateModel.getLevel(),
                    SignInRunnable.create(activity, signDateModel));
            }
        } else {
            // A failed sign-in may still carry data with an open_url, which is opened before the
            // error toast.
            String errorOpenUrl = it.getData() != null ? ((SignDateModel) it.getData()).getOpen_url() : null;
            activity.isSignSucceed = false;
            if (!TextUtils.isEmpty(errorOpenUrl)) {
                UrlOpener.open(activity, errorOpenUrl);
            }
            ToastUtil.show(it.getErrmsg());
        }
        // History is requested again on both success and failure, so the grid and totals always
        // end up matching the server.
        activity.requestData();
    }

    static void showErrorMessage(ModelBase model, String text) {
        ToastUtil.show(model.getErrmsg());
    }

    static void showInvite(SignInActivity activity, SignDateModel signDateModel) {
        // The invite dialog is filled from the sign result's invite data.
        InviteUtils.showInviteDialog(activity, signDateModel.getInvite(),
            SignInStringCallback.instance());
    }

    static void onSignError(SignInActivity activity, Throwable throwable) {
        // A transport error only resets the flag and prints the trace; the screen is not
        // refreshed.
        activity.isSignSucceed = false;
        throwable.printStackTrace();
    }

    public void receiveRedpacket() {
        // Asks for the red packet with the current session id, on the io thread, handling the
        // result on the main thread.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .receiveRedpacket(UserSession.getSid(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SignInRedpacketMapFunction.instance())
                .subscribe(SignInRedpacketCallback.create(this), SignInRedpacketErrorCallback.instance());
    }

    /**
     * Filter predicate for the red-packet stream; it keeps only non-null responses.
     */
    static Boolean isRedpacketResultPresent(ModelBase it) {
        return it != null;
    }

    static void onRedpacketResult(SignInActivity activity, ModelBase it) {
        // On success the returned open_url is opened if present; otherwise the server message is
        // shown, and history is reloaded in both cases.
        if (it.getErrno() == 0) {
            String open_url = ((RedpacketResultModel) it.getData()).getOpen_url();
            if (!TextUtils.isEmpty(open_url)) {
                UrlOpener.open(activity, open_url);
            }
        } else {
            ToastUtil.show(it.getErrmsg());
        }
        activity.requestData();
    }

    static void onRedpacketError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Routes an action URL by substring in a fixed order: alert dialog, sign-in with formid, red
     * packet, web view, then the router. An empty URL does nothing, which sign results rely on
     * when they omit a URL.
     */
    public void processOpenurl(String open_url) {
        if (TextUtils.isEmpty(open_url)) {
            return;
        }
        if (open_url.contains("goto/alert")) {
            GiftFloatDialog signAlertDialogUtils = new GiftFloatDialog(this, open_url);
            signAlertDialogUtils.setSignAlertListener(new GiftFloatDialog.SignAlertListener() {
                @Override
                public void onOpenUrl(String backUrl) {
                    // The dialog's chosen URL goes back through this method, so the routing can
                    // repeat for each dialog.
                    processOpenurl(backUrl);
                }
            });
        } else if (open_url.contains("call/to_sign")) {
            String formid = GiftFloatDialog.parseQuery(open_url).get("formid");
            signIn(formid);
        } else if (open_url.contains("call/redpacket")) {
            receiveRedpacket();
        } else if (open_url.contains("goto/webview")) {
            // For web view URLs only the url query value is opened, not the full action URL.
            HashMap<String, String> params = GiftFloatDialog.parseQuery(open_url);
            CommonWebViewActivity.open(getBaseContext(), params.get("url"));
        } else {
            UrlOpener.open(getBaseContext(), open_url);
        }
    }
}
