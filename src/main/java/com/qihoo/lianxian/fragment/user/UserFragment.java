/*
 * Shows the signed-in user's media channel page. A logged-out user sees a login panel; otherwise
 * the channel is fetched by real uid, and its name, counts, summary, icons and verification state
 * fill the collapsing header. Reloads all go through loadUserInfo and come from several places:
 * view creation, login, the error panel's click, and channel or profile update events. The event
 * bus and account listener are registered in onCreateView and released in onDestroyView, so they
 * follow the view's lifetime.
 */
package com.qihoo.lianxian.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ScreenUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.AccountManagementActivity;
import com.qihoo.lianxian.activity.user.MessageActivity;
import com.qihoo.lianxian.activity.user.MyManuscriptsActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.activity.user.SettingsActivity;
import com.qihoo.lianxian.activity.user.WeMediaHistoryActivity;
import com.qihoo.lianxian.activity.user.WeMediaLiveActivity;
import com.qihoo.lianxian.activity.user.WeMediaMyReadersActivity;
import com.qihoo.lianxian.activity.user.WeMediaMySubActivity;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.CommonEvents;
import com.qihoo.lianxian.manager.AuthTypeManager;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.wemedia_material.WeMediaMaterialActivity;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;
import com.qihoo.lianxian.widget.transformation.CircleTransformation;
import com.qihoo.sdk.report.QHStatAgent;

public class UserFragment extends BaseFragment implements AccountManager.AccountListener {
    @Bind(R.id.kv)
    GlideImageView columnBgPanel;
    @Bind(R.id.kw)
    GlideImageView columnIcon;
    @Bind(R.id.ky)
    TextView columnSub;
    @Bind(R.id.l3)
    Toolbar columnDetailToolbar;
    @Bind(R.id.kt)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @Bind(R.id.l1)
    TextView mReaderNum;
    @Bind(R.id.ha)
    TextView mSubNum;
    @Bind(R.id.kx)
    ImageView ivAuthIcon;

    @Bind(R.id.fb)
    View loadingLayout;
    @Bind(R.id.fc)
    View errorLayout;

    @Bind(R.id.to)
    View layoutLoginPanel;
    @Bind(R.id.p6)
    View layoutUserPanel;

    @Bind(R.id.u_)
    ImageView ivMsgRedPot;
    private ViewGroup rootView;
    @Bind(R.id.u1)
    View layoutAuthArea;
    /**
     * Set from the toolbar menu in initToolbar. updateAuthState uses it, so the toolbar must be
     * set up before any channel is bound.
     */
    private TextView authButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view adds one
        // registration of each kind.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);
        rootView = (ViewGroup) inflater.inflate(2130968738, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged-out views are reported once per view creation; onLogout reports the same event.
        if (isNotLoggedIn()) {
            QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        }
        // Order matters: initToolbar sets authButton, which bindChannel later reaches through
        // updateAuthState.
        initToolbar();
        loadUserInfo();
    }

    private void initToolbar() {
        columnDetailToolbar.inflateMenu(R.menu.i);
        authButton = (TextView) columnDetailToolbar.findViewById(R.id.x5);
        // The verify button reports a stat and opens a web page whose query carries the current
        // user's real uid and token, so it expects a logged-in user.
        authButton.setOnClickListener(auth -> {
            QHStatAgent.onEvent(getActivity(), "zpd_user_apply_yjz");
            ActivityUtils.openWebPage(getActivity(), String.format("http://user.portal.example/auth?&uid=%s&token=%s",
                    UserManager.getUser().getReal_uid(), UserManager.getUser().getToken()));
        });
    }

    /**
     * Picks one of the two panels by login state, and only a logged-in user triggers a request.
     * The loading view shown here is hidden again by bindChannel on success or by onLoadError on
     * failure. The error view is cleared first so that a retry starts clean.
     */
    private void loadUserInfo() {
        if (isNotLoggedIn()) {
            layoutLoginPanel.setVisibility(View.VISIBLE);
            layoutUserPanel.setVisibility(View.GONE);
            return;
        } else {
            layoutLoginPanel.setVisibility(View.GONE);
            layoutUserPanel.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        String uid = UserManager.getUser().getReal_uid();
        fetchChannel(uid)
                .a(f.a.b.a_2.a())
                .a(this::bindChannel,
                        this::onLoadError);
    }

    private void bindChannel(WeMediaChannel channel) {
        mCollapsingToolbarLayout.setTitle(channel.getName());

        mSubNum.setText(NumberUtils.formatCount(channel.getFollow()));
        mReaderNum.setText(NumberUtils.formatCount(channel.getFans()));
        // Blank summaries use the R.string.c8 text instead. A summary of three spaces trims to
        // empty and is replaced, while " hi " passes the test and is shown untrimmed.
        columnSub.setText(TextUtils.isEmpty(channel.getSummary().trim()) ? getString(R.string.c8) : channel.getSummary());
        // Both header images load the channel icon, but each hands GlideImageView a different
        // callback: the bordered avatar loader for the icon and the circle drawable loader for the
        // background.
        columnIcon.loadImageWithCallback(channel.getIcon(), this::loadIconWithBorder);
        columnBgPanel.loadImageWithCallback(channel.getIcon(), UserFragment::loadDefaultIcon);

        updateAuthState(channel);

        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Draws the user's avatar from ActivityUtils.getUserAvatar into imageView, clipped to a circle
     * with a white border 2 dp wide that ScreenUtils converts to pixels.
     */
    final void loadIconWithBorder(com.bumptech.glide.c_2 requestManager, ImageView imageView) {
        requestManager.a(ActivityUtils.getUserAvatar(getContext())).c()
                .a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new BorderedCircleTransformation(getContext(),
                        Color.WHITE,
                        ScreenUtils.dpToPx(2.0F))}).a(imageView);
    }

    /**
     * Static because it uses no fragment state; it draws the R.drawable.r2 resource clipped to a
     * plain circle.
     */
    static void loadDefaultIcon(com.bumptech.glide.c_2 requestManager, ImageView imageView) {
        requestManager.b(R.drawable.r2).c()
                .a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new CircleTransformation()}).a(imageView);
    }

    /**
     * Swaps the loading view for the error view. Clicking the error view runs loadUserInfo again.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the request for uid's channel. Responses pass through isSuccess before their data is
     * taken, and BaseFragment's bindToLifecycle is applied last.
     */
    private f.c_2<WeMediaChannel> fetchChannel(String uid) {
        return ApiClient.getInstance().fetchWeMediaChannel(uid)
                .b(UserFragment::isSuccess)
                .f(response -> response.getData())
                .b(f.h.a_2.d())
                .a(bindToLifecycle());
    }

    /**
     * Returns true for errno 0. Any other errno throws IllegalStateException with the code, so
     * errno 5 gives the message "errno 5".
     */
    private static Boolean isSuccess(ModelBase response) {
        if (response.getErrno() != 0) {
            throw new IllegalStateException("errno " + response.getErrno());
        }
        return response.getErrno() == 0;
    }


    /**
     * Maps identify_status onto the header. Statuses 0, 3 and any unknown value show a tappable
     * button reading R.string.am. Status 1 shows the auth area and the icon chosen by auth type,
     * and hides the button. Status 2 shows a non-clickable R.string.at label in R.color.ac with no
     * background.
     */
    private void updateAuthState(WeMediaChannel channel) {

        // Hidden first; status 1 is the only case that hands it to AuthTypeManager again.
        ivAuthIcon.setVisibility(View.GONE);
        switch (channel.getIdentify_status()) {
            case 0:
            case 3:
                layoutAuthArea.setVisibility(View.GONE);
                authButton.setClickable(true);
                authButton.setVisibility(View.VISIBLE);
                authButton.setText(R.string.am);
                break;
            case 1:
                layoutAuthArea.setVisibility(View.VISIBLE);
                authButton.setVisibility(View.GONE);
                AuthTypeManager.getInstance().showAuthIcon(ivAuthIcon, channel.getAuth_type());
                break;
            case 2:
                layoutAuthArea.setVisibility(View.GONE);
                authButton.setVisibility(View.VISIBLE);
                authButton.setText(R.string.at);
                authButton.setTextColor(ContextCompat.getColor(getContext(), R.color.ac));
                authButton.setBackgroundResource(0);
                authButton.setClickable(false);
                columnDetailToolbar.setNavigationOnClickListener(null);
                break;
            default:
                layoutAuthArea.setVisibility(View.GONE);
                authButton.setClickable(true);
                authButton.setVisibility(View.VISIBLE);
                authButton.setText(R.string.am);
                break;
        }
    }

    @Override
    public void onLogin() {
        loadUserInfo();
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLogout() {
        QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        layoutLoginPanel.setVisibility(View.VISIBLE);
        layoutUserPanel.setVisibility(View.GONE);
        mCollapsingToolbarLayout.setTitle("");
    }

    @Override
    public void onUserInfoUpdate() {

    }

    @OnClick({R.id.fc, R.id.kw, R.id.ky, R.id.kz, R.id.u2,
            R.id.u4, R.id.u6, R.id.u8, R.id.ua, R.id.tq,
            R.id.u3, R.id.tp, R.id.l0})
    void OnClick(View view) {
        // The cast runs on every click, so the host activity must be a BaseSlidingActivity.
        BaseSlidingActivity activity = (BaseSlidingActivity) getActivity();
        switch (view.getId()) {
            case R.id.l0:
                QHStatAgent.onEvent(getActivity(), "zpd_user_reader");
                WeMediaMyReadersActivity.start(getContext(), UserManager.getUser().getReal_uid());
                break;
            case R.id.tq:
                this.openPhoneLogin();
                break;
            case R.id.tp:
            case R.id.ua:
                activity.openActivity(SettingsActivity.class);
                break;
            case R.id.u3:
                QHStatAgent.onEvent(activity, "zpd_top_yunpan");
                WeMediaMaterialActivity.start(getContext());
                break;
            case R.id.u2:
                activity.openActivity(MyManuscriptsActivity.class);
                break;
            case R.id.u8:
                QHStatAgent.onEvent(activity, "zpd_top_message");
                activity.openActivity(MessageActivity.class);
                // Opening messages clears the red dot that NewMessageEvent set.
                hideMsgRedDot();
                break;
            case R.id.u6:
                WeMediaHistoryActivity.start(getContext());
                break;
            case R.id.u4:
                WeMediaLiveActivity.start(getContext());
                break;
            case R.id.ky:
            case R.id.kw:
                QHStatAgent.onEvent(getActivity(), "zpd_user_info");
                AccountManagementActivity.start(getActivity());
                break;
            case R.id.kz:
                WeMediaMySubActivity.start(getContext(), UserManager.getUser().getReal_uid());
                break;
            case R.id.fc:
                loadUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
    }

    private boolean isNotLoggedIn() {
        return !UserManager.isLoggedIn();
    }

    private void openPhoneLogin() {
        PhoneLoginActivity.start(getActivity());
    }

    /**
     * A channel change triggers a full reload, the same as ProfileUpdatedEvent.
     */
    public final void onEventMainThread(CommonEvents.ChannelUpdatedEvent event) {
        loadUserInfo();
    }

    private void showMsgRedDot() {
        ivMsgRedPot.setVisibility(View.VISIBLE);
    }

    private void hideMsgRedDot() {
        // isShown is also false when an ancestor is hidden, and in that case the dot keeps its own
        // visibility.
        if (ivMsgRedPot.isShown()) {
            ivMsgRedPot.setVisibility(View.GONE);
        }
    }

    /**
     * Marks new messages with the red dot until the message screen is opened.
     */
    public void onEvent(CommonEvents.NewMessageEvent event) {
        showMsgRedDot();
    }


    public void onEventMainThread(CommonEvents.ProfileUpdatedEvent event) {
        loadUserInfo();
    }

}
