/*
 * A floating menu whose last child is a trigger button pinned to the bottom right, with the other
 * children stacked above it as hidden items. Tapping the trigger checks the login state and loads
 * the user's channel through a service. animateChildren slides the items out from the trigger or
 * back into it, and flips menuState. onItemSelected grows the tapped item, fades out the others
 * and then tells itemClickListener. The static handlers take the menu as an argument; they report
 * stats, ask for identity checks and warn about mobile data before opening the live or short-video
 * pages.
 */
package common.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.resources.AppResources;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.cache.AppConfigStore;
import common.utils.model.user.WeMediaChannel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.dialog.DialogUtils;

/**
 * 中间带加号的菜单按钮
 */
public class VerticalMenu extends ViewGroup implements View.OnClickListener {
    /**
     * Kept for the stats events, dialogs and pages opened from the static handlers.
     */
    Context context;

    /**
     * Set in layoutTriggerButton, so it is null until the first changed layout. open,
     * animateChildren and onItemSelected all read it.
     */
    private View triggerView;

    public enum MenuState {
        OPEN, CLOSE
    }

    /**
     * Starts CLOSE; it is flipped by animateChildren and by each item tap.
     */
    private MenuState menuState = MenuState.CLOSE;

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set once from the constructor using MenuItemListener.create(this).
     */
    private OnMenuItemClickListener itemClickListener;


    private void setOnMenuItemClickListener(OnMenuItemClickListener mMenuItemClickListener) {
        this.itemClickListener = mMenuItemClickListener;
    }

    public VerticalMenu(Context context) {
        this(context, null);
    }

    public VerticalMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The margins are set only in this constructor, after the three-argument one returns.
        // Building the view with the three-argument constructor directly leaves both at 0.
        marginBottom = DensityUtils.dp2px(10.0F);
        marginRight = DensityUtils.dp2px(10.0F);

    }

    public VerticalMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initClickListener();
    }

    private void initClickListener() {
        setOnMenuItemClickListener(MenuItemListener.create(this));
    }

    /**
     * When logged out, a "live" or "video" tag sends its stats event and then the login page
     * opens. When logged in, the tag chooses the channel lookup, the mobile-data check or the
     * cloud disk page.
     */
    static void onMenuItemClick(VerticalMenu menu, View view, int pos) {
        if (UserSession.isLoggedOut()) {
            // Every item's tag must be non-null, since equals is called on it.
            if (view.getTag().equals("live")) {
                QHStatAgent.onEvent(menu.context, "zb_live_recorder");
            } else if (view.getTag().equals("video")) {
                QHStatAgent.onEvent(menu.context, "zb_live_short");
            }
            UrlOpener.open(menu.getContext(), "settings", "login", null);
        } else if (view.getTag().equals("live")) {
            // If the service lookup returns null, the tap does nothing.
            IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
            if (service != null) {
                service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), false)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(MenuDataCallback.create(menu), MenuErrorPrinter.getInstance());
            }
        } else if (view.getTag().equals("video")) {
            checkMobileNetAndRun(menu.getContext(), MenuRefreshAction.create(menu));
        } else if (view.getTag().equals("cloud_disk")) {
            ActivityUtil.openUrlWithToken(menu.context, "https://cms.example/?ro=source&ra=lists&uid=%s&token=%s");
        }
    }

    /**
     * Handles a loaded channel: null shows a network error toast, otherwise the identity status
     * decides between the identity dialog and recording.
     */
    static void onChannelLoaded(VerticalMenu menu, Object it) {
        if (it == null) {
            ToastUtil.show(AppResources.string.net_error);
        } else {
            WeMediaChannel weMediaChannel = (WeMediaChannel) it;
            int status = 0;
            try {
                // A status that is missing or not numeric leaves 0, which counts as unverified
                // below.
                status = Integer.valueOf(weMediaChannel.getIdentify_status());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //需要实名认证且未认证时，提示去认证
            if ("1".equals(AppConfigStore.getNeedAuthenticate()) && 1 != status) {
                // With the identity check switched on ("1"), any status other than 1 opens this
                // dialog, and its confirm button goes through MenuClickListener. For example,
                // status "2" or "abc" both show it.
                DialogUtils.showTwoButtonDialog(menu.context,
                        null,
                        menu.getResources().getString(AppResources.string.need_authenticate),
                        menu.getResources().getString(AppResources.string.go_to_authenticate),
                        MenuClickListener.create(menu),
                        menu.getResources().getString(AppResources.string.dialog_button_cancel),
                        null
                );
            } else {
                // Verified users, or any user when the check is off, go on to the mobile-data
                // check before the page opens.
                checkMobileNetAndRun(menu.getContext(), MenuShowAction.create(menu));
            }
        }
    }

    static void openAuthPage(VerticalMenu menu, View button) {
        ActivityUtil.openUrlWithToken(menu.context, "https://account.example/auth?&uid=%s&token=%s");
    }

    /**
     * Sends the live stats event, then opens the live recording page.
     */
    static void startLiveRecord(VerticalMenu menu) {
        QHStatAgent.onEvent(menu.context, "zb_live_recorder");
        UrlOpener.open(menu.context, "live", "live_record", null);
    }

    /**
     * Sends the short-video stats event, then opens the short-video recording page.
     */
    static void startShortVideo(VerticalMenu menu) {
        QHStatAgent.onEvent(menu.context, "zb_live_short");
        UrlOpener.open(menu.context, "live", "short_video_recording", null);
    }

    static void showLoadError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.show(AppResources.string.net_error);
    }

    /**
     * The tapped button is ignored; only the action runs.
     */
    static void runAfterTap(rx.functions.Action0 action, View button) {
        action.call();
    }

    /** 校验移动网络，如果使用移动网络,提示弹框，用户选择后才执行回调 */
    private static void checkMobileNetAndRun(Context context, rx.functions.Action0 callback) {
        // On mobile data the action runs only after the user confirms in the dialog; cancel does
        // nothing. On other networks it runs at once.
        if (LogSwitch.isMobileNetwork()) {
            DialogUtils.showTwoButtonDialog(context,
                    null,
                    context.getString(AppResources.string.dialog_use_mobile_net_record),
                    context.getString(AppResources.string.dialog_button_confirm),
                    MenuTapListener.create(callback),
                    context.getString(AppResources.string.dialog_button_cancel),
                    null
            );
        } else {
            callback.call();
        }
    }

    /**
     * Gaps between the trigger and the right and bottom edges of this view.
     */
    private float marginBottom;
    private float marginRight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured first, so their measured sizes are ready for onLayout;
        // super.onMeasure then sizes this view from the specs.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are set only when the bounds change; later layouts keep the earlier positions.
        if (changed) {
            layoutTriggerButton();
            int count = getChildCount();
            // The last child is the trigger; every child before it is a menu item.
            View centerButton = getChildAt(count - 1);
            int childTop;
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                if (isInEditMode()) {

                } else {
                    // Items start hidden outside the layout editor and are shown only by
                    // animateChildren.
                    child.setVisibility(View.GONE);
                }
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int fixLeft = 0;
                if (child instanceof ViewGroup) {
                    //TODO 直播按钮和+号按钮宽度不一致时,适配居中
                    int fixWidth = Math.abs(centerButton.getMeasuredWidth() - ((ViewGroup) child).getChildAt(1).getMeasuredWidth());
                    // Centers a grouped item over the trigger. If the trigger is 60px wide and the
                    // group's second child is 40px, the item moves 10px left; a group needs at
                    // least two children here.
                    if (fixWidth != 0) {
                        fixLeft = fixWidth / 2;
                    }
                }

                // Items are aligned to the right margin, like the trigger, minus the centering
                // shift.
                int childLeft = (int) (getMeasuredWidth() - width - marginRight - fixLeft);
                childTop = computeChildTop(child, i);
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }


    /**
     * Stacks items upward from the bottom. With density 1, a 1000px tall view and 100px items,
     * item 0's top is 1000 - 16 - 109 * 2 = 766 and item 1's is 657.
     */
    private int computeChildTop(View child, int index) {
        int height = child.getMeasuredHeight();
        return -DensityUtils.dp2px(16.0F) + getMeasuredHeight() - (height + DensityUtils.dp2px(9.0F)) * (index + 2);
    }

    private void layoutTriggerButton() {
        // The listener is set again on each changed layout, and the trigger must stay the last
        // child.
        triggerView = getChildAt(getChildCount() - 1);
        triggerView.setOnClickListener(this);

        int width = triggerView.getMeasuredWidth();
        int height = triggerView.getMeasuredHeight();
        // Pins the trigger to the bottom right corner, inside the two margins.
        int left = (int) (getMeasuredWidth() - width - marginRight);
        int top = (int) (getMeasuredHeight() - height - marginBottom);
        // The trigger is laid out at its measured width and height.
        triggerView.layout(left, top, left + width, top + height);
    }

    @Override
    public void onClick(View v) {
        // Only the trigger's id is handled. Logged-out users are sent to login; otherwise the
        // channel is loaded and passed to MenuItemCallback.
        int id = v.getId();
        if (AppResources.id.id_button == id) {
            //主按钮
            if (UserSession.isLoggedOut()) {
                UrlOpener.open(getContext(), "settings", "login", null);
            } else {
                final IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
                if (service != null) {
                    service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), false)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(MenuItemCallback.create(this), MenuErrorLogger.getInstance());
                }
            }
        }

    }

    //open 动画 带回弹
    public void open() {
        // Despite its name, this moves the items in the direction menuState calls for, so calling
        // it while open closes the menu.
        animateChildren(250);
        animateBackground();
        //旋转icon
        View iv_plus = triggerView.findViewById(AppResources.id.center_menu_plus);
        // If the plus icon has an animation, it is restarted with its current interpolator wrapped
        // in InverseInterpolator; the wrapping happens again on each call.
        Animation animation = iv_plus.getAnimation();
        if (animation != null) {
            animation.setInterpolator(new InverseInterpolator(animation.getInterpolator()));
            iv_plus.clearAnimation();
            iv_plus.startAnimation(animation);
        }
    }

    /**
     * Sends a stats event on every call. Each item except the article and cloud disk ones slides
     * between the trigger's height and its own place.
     */
    public void animateChildren(final int duration) {
        //TODO 原生统计-中央+号点击事件
        QHStatAgent.onEvent(context, "zb_live_btn");
        int childCount = getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View childView = getChildAt(i);
            //隐藏发文和云盘按钮
            if (!childView.equals(findViewById(AppResources.id.create_article)) &&
                    !childView.equals(findViewById(AppResources.id.cloud_disk))) {
                childView.setVisibility(View.VISIBLE);
                AnimationSet animset = new AnimationSet(true);

                Animation animation = null;
                int location[] = new int[2];
                childView.getLocationOnScreen(location);
                int location2[] = new int[2];
                triggerView.getLocationOnScreen(location2);
                //将此view与子view的距离作为移动的距离
                int offSet = location2[1] - location[1];
                // The offset is the trigger's screen y minus the item's screen y. For example, 900
                // - 700 gives 200, so opening slides the item up from 200px below.
                if (menuState == MenuState.CLOSE) {

                    animation = new TranslateAnimation(0, 0, offSet, 0);
                    animset.setInterpolator(new OvershootInterpolator(1F));
                    childView.setClickable(true);
                    childView.setFocusable(true);
                } else {

                    animation = new TranslateAnimation(0, 0, 0, offSet);
                    animset.setInterpolator(new AnticipateInterpolator(1F));
                    childView.setClickable(false);
                    childView.setFocusable(false);
                }
                animation.setFillAfter(true);
                // Later items run longer and start later. With 4 children, item 2 lasts 250 + 40 =
                // 290ms and starts after 2 * 100 / 4 = 50ms.
                animation.setDuration(duration + i * 20);

                animation.setStartOffset((i) * 100 / childCount);


                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The trigger stays unclickable while any item is moving.
                        triggerView.setClickable(false);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // menuState has already been flipped by the toggleState at the end of
                        // animateChildren, so only a closing run hides the items here.
                        VerticalMenu.this.triggerView.setClickable(true);

                        if (menuState == MenuState.CLOSE) {
                            childView.setVisibility(View.GONE);
                        }
                    }
                });
                animset.addAnimation(animation);
                childView.startAnimation(animset);
                // The listener passes i on, since pos - 1 equals i.
                final int pos = i + 1;
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemSelected(pos - 1);
                        toggleState();

                    }
                });
            } else {
                childView.setVisibility(View.GONE);
            }

        }
        // The state flips at once, before any animation ends, so the listeners above see the new
        // state.
        toggleState();

    }


    /**
     * 菜单项的点击选择事件
     */
    private void onItemSelected(int pos) {
        //被点击的child执行放大动画，其他child执行缩小并透明的动画
        int childCount = getChildCount();
        // Only visible items animate, and each ends up unclickable until the next animateChildren
        // opens the menu.
        for (int i = 0; i < childCount - 1; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                Animation animation = null;
                if (i == pos) {
                    // The tapped item grows and fades; itemClickListener is called only when this
                    // 100ms animation ends.
                    animation = createExpandAnimation(100);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (itemClickListener != null) {
                                // pos is the item's child index, counted from 0.
                                itemClickListener.onItemClick(childView, pos);
                            }


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    animation = createCollapseAnimation(100);

                }
                childView.startAnimation(animation);
                childView.setClickable(false);
                childView.setFocusable(false);

            }

        }

        // The background and the plus icon are reversed, the same way open does it.
        animateBackground();

        View iv_plus = triggerView.findViewById(AppResources.id.center_menu_plus);
        Animation animation = iv_plus.getAnimation();
        if (animation != null) {
            animation.setInterpolator(new InverseInterpolator(animation.getInterpolator()));
            iv_plus.clearAnimation();
            iv_plus.startAnimation(animation);
        }
    }

    /**
     * Shrinks to nothing around the center while fading out over duration milliseconds, and holds
     * the end state.
     */
    private Animation createCollapseAnimation(int duration) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Doubles in size around the center while fading out, and holds the end state.
     */
    private Animation createExpandAnimation(int duration) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);
        return animationSet;

    }


    private void toggleState() {
        menuState = menuState == MenuState.CLOSE ? MenuState.OPEN : MenuState.CLOSE;
    }

    public boolean isOpen() {
        return menuState == MenuState.OPEN;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While open, the first event that reaches this view runs open(), which closes the menu.
        // Later events in that gesture find the menu closed and return false.
        if (isOpen()) {
            open();

            return true;
        }
        return false;
    }

    private void animateBackground() {
        // Each frame sets the background to translucent_white with its alpha adjusted by
        // ActivityUtil.adjustAlpha for the interpolated time, through an InverseInterpolator
        // around a linear one.
        Animation backgroundEnalbleAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                int originColor = VerticalMenu.this.getResources().getColor(AppResources.color.translucent_white);
                int outColor = ActivityUtil.adjustAlpha(originColor, interpolatedTime);
                VerticalMenu.this.setBackgroundColor(outColor);
            }

        };
        backgroundEnalbleAnimation.setInterpolator(new InverseInterpolator(new LinearInterpolator()));
        backgroundEnalbleAnimation.setFillAfter(true);
        backgroundEnalbleAnimation.setDuration(250);
        // Clearing first replaces a background animation that is still running.
        VerticalMenu.this.clearAnimation();
        VerticalMenu.this.startAnimation(backgroundEnalbleAnimation);
    }

    @Override
    public boolean isShown() {
        // Only this view's own visibility is checked, not its parents' as in View.isShown.
        return getVisibility() != GONE;
    }

    public void hideMenuButton() {
        // The view with id_button must be among the children, or findViewById returns null here.
        findViewById(AppResources.id.id_button).setVisibility(View.GONE);
    }

    public void showMenuButton() {
        findViewById(AppResources.id.id_button).setVisibility(View.VISIBLE);
    }
}
