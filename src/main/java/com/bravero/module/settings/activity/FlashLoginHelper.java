/*
 * Runs one-key phone login and phone binding through OneKeyLoginManager, and falls back to
 * PhoneLoginActivity or PhoneRegisterActivity when a step fails. init starts the SDK and
 * prefetches phone info. oneKeyLogin and oneKeyBind store the caller's extras, fetch phone info
 * again when the last reply is stale, and then build and open the authorization page. That page's
 * login callback parses a FlashResult token and sends it to AccountManager.loginWithMobile or to
 * the bindMobile API. State shared between these steps sits on the singleton: extras from the
 * entry methods, loadingLayout from buildAuthPage, and the static lastPhoneInfoTime.
 */
package com.bravero.module.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.logger.Logger2;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.model.FlashResult;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.net.ApiClientFactory;
import common.utils.utils.statusbar.StatusBarUtils;

public class FlashLoginHelper {


    /**
     * Created lazily by getInstance. The other-login click in buildAuthPage reaches
     * startPhoneLogin and startPhoneRegister through it, so those calls read the same extras.
     */
    private static FlashLoginHelper instance;

    /**
     * Bundle from the latest oneKeyLogin or oneKeyBind call. It is copied into fallback intents
     * and read for "showskip" in buildAuthPage and for "callback" after a bind. Each entry call
     * replaces it, so overlapping flows all see the last bundle.
     */
    Bundle extras;

    /**
     * Synchronized so that two threads calling at once cannot create two instances, each with its
     * own extras and loadingLayout.
     */
    public static synchronized FlashLoginHelper getInstance() {
        if (instance == null) {
            instance = new FlashLoginHelper();
        }
        return instance;
    }


    /**
     * Wall-clock millis of the last getPhoneInfo reply, whatever its code. It starts at 0, so the
     * first oneKeyLogin or oneKeyBind sees a huge gap and fetches again.
     */
    private static long lastPhoneInfoTime;
    /**
     * Flow selector passed through fetchPhoneInfo and buildAuthPage. Only these two values are
     * passed in, and fetchPhoneInfo treats anything other than TYPE_LOGIN as binding.
     */
    private static int TYPE_LOGIN = 0;
    private static int TYPE_BIND = 1;

    /**
     * Lets oneKeyLogin and oneKeyBind react to the raw SDK status code of getPhoneInfo.
     */
    private interface LoginInfoListener {

        void onPhoneInfo(int code);
    }

    /**
     * Loading overlay that each buildAuthPage inflates anew and hands to the SDK as its loading
     * view. The SDK and network callbacks set it to GONE, so buildAuthPage must run before any of
     * them.
     */
    RelativeLayout loadingLayout;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(final Context context) {
        // The prefetch runs inside the init callback whatever the init code is, so phone info is
        // requested only after the SDK has answered.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new com.chuanglan.shanyan_sdk.listener.InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Logger2.logWarningWithTag("VVV :", " init code" + code);
                FlashLoginHelper.prefetchLoginInfo(context);
            }
        });
    }

    /**
     * 获取本机号码信息回调
     *
     * @param context
     */
    public static void prefetchLoginInfo(final Context context) {
        // Passes no listener, so this only refreshes lastPhoneInfoTime and the SDK's phone info.
        // It does nothing while a user is logged in (see fetchPhoneInfo).
        fetchPhoneInfo(context, TYPE_LOGIN, null);
    }

    /**
     * 一键登录
     *
     * @param context
     * @param bundle
     */
    public void oneKeyLogin(final Context context, Bundle bundle) {

        extras = bundle;
        //判断是否超过相隔
        long diff = (System.currentTimeMillis() - lastPhoneInfoTime) / 1000;
        // Age of the last phone-info reply in seconds. If the reply came 600 s ago, 600 > 540, so
        // info is fetched before the page opens. If it came 300 s ago, the page opens at once.
        if (diff > 540) {
            fetchPhoneInfo(context, TYPE_LOGIN, new LoginInfoListener() {
                @Override
                public void onPhoneInfo(int code) {
                    // Only code 1022 opens the auth page; any other code goes straight to the
                    // phone login screen.
                    if (code == 1022) {
                        showLoginPage(context);
                    } else {
                        startPhoneLogin(context);
                    }
                }
            });
        } else
            showLoginPage(context);

    }

    /**
     * 一键绑定
     *
     * @param context
     * @param bundle
     */
    public void oneKeyBind(final Context context, Bundle bundle) {
        extras = bundle;
        //判断是否超过相隔
        long diff = (System.currentTimeMillis() - lastPhoneInfoTime) / 1000;
        // Same staleness rule as oneKeyLogin, but with TYPE_BIND, so fetchPhoneInfo always reaches
        // the SDK here.
        if (diff > 540) {
            fetchPhoneInfo(context, TYPE_BIND, new LoginInfoListener() {
                @Override
                public void onPhoneInfo(int code) {
                    // Only code 1022 opens the bind page; any other code goes to the phone
                    // register screen.
                    if (code == 1022) {
                        showBindPage(context);
                    } else {
                        startPhoneRegister(context);
                    }
                }
            });
        } else
            showBindPage(context);

    }

    private static void fetchPhoneInfo(final Context context, int type, final LoginInfoListener infoListener) {
        // Login fetches are skipped while a session is logged in, and bind fetches always run.
        // When a fetch is skipped, the listener is never called and lastPhoneInfoTime stays
        // unchanged.
        if (UserSession.isLoggedOut() || type != TYPE_LOGIN) {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getPhoneInfo(new com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Logger2.logWarningWithTag("VVV :", " getPhoneInfo code" + code);
                    // Stamped before the listener runs, so the age check in oneKeyLogin and
                    // oneKeyBind counts from this reply.
                    lastPhoneInfoTime = System.currentTimeMillis();
                    if (infoListener != null)
                        infoListener.onPhoneInfo(code);
                }
            });
        }
    }


    /**
     * 进入手机号码登录页面
     *
     * @param context
     */
    private void startPhoneLogin(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * 进入手机号码注册页面
     *
     * @param context
     */
    final void startPhoneRegister(Context context) {
        Intent intent = new Intent(context, PhoneRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    /**
     * Closes the SDK authorization page. It is called by the back and skip views and after a login
     * that returns errno 0.
     */
    public void quitAuthPage() {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * 显示登录授权页面
     *
     * @param context
     */
    private void showLoginPage(final Context context) {
        // The theme must be set before openLoginAuth so the page opens with this flow's layout.
        // Building it also replaces loadingLayout.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(buildAuthPage(ActivityTracker.getContext(),
                TYPE_LOGIN));

        /**
         * 拉起授权页
         */
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(false, new com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(final int code, String result) {
                Logger2.logWarningWithTag("VVV", "拉起授权页： " + "code==" + code + "   result==" + result);
                // Any open status other than 1000 falls back to phone login. With 1000, the page
                // is open and the second listener takes over.
                if (1000 != code) {
                    startPhoneLogin(context);
                }
            }
            //授权页点击登录按钮回调或点击按钮生成token回调
        }, new com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(final int code, final String result) {
                Logger2.logWarningWithTag("VVV", "登录回调： " + "code==" + code);

                // On code 1000 the result string is parsed as JSON into FlashResult, and a
                // non-empty token goes to loginWithFlashToken, which hides the loading view
                // itself.
                if (1000 == code) {
                    FlashResult flashResult = (FlashResult) new com.google.gson.Gson()
                            .fromJson(result, new com.google.gson.reflect.TypeToken<FlashResult>() {
                            }.getType());
                    Logger2.logWarningWithTag("VVV", "解析： " + "code==" + code);
                    String flash_token = flashResult.getToken();
                    if (flash_token != null && flash_token.length() > 0) {
                        loginWithFlashToken(flashResult.getToken());
                    } else {
                        ToastUtil.show("一键登录失败，请使用手机验证码登录");
                        loadingLayout.setVisibility(View.GONE);
                        startPhoneLogin(ActivityTracker.getContext());
                    }
                } else {
                    // Code 1011 only hides the loading view, with no toast or redirect. Every
                    // other failure code also shows a toast and opens phone login.
                    if (1011 != code) {
                        ToastUtil.show("一键登录失败，请使用手机验证码登录");
                        startPhoneLogin(ActivityTracker.getContext());
                    }
                    //loading消失
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loginWithFlashToken(String token) {

        // Only the last argument carries data: six empty strings, then the token.
        AccountManager.loginWithMobile("", "", "", "", "", "", token)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {
                        //loading消失
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(R.string.net_error);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<User> userResult) {

                        loadingLayout.setVisibility(View.GONE);
                        if (userResult == null) {
                            ToastUtil.show(R.string.net_error);
                            return;
                        }
                        // errno 0 closes the auth page. Any other errno leaves it open and also
                        // starts the phone login screen.
                        if (userResult.errno == 0) {
                            quitAuthPage();
                        } else {
                            startPhoneLogin(ActivityTracker.getContext());
                        }
                    }
                });
    }

    /**
     * Same flow as showLoginPage but with TYPE_BIND. Fallbacks go to PhoneRegisterActivity, the
     * toast text differs, and a token goes to bindWithFlashToken.
     */
    private void showBindPage(final Context context) {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(buildAuthPage(ActivityTracker.getContext(),
                TYPE_BIND));

        /**
         * 拉起授权页
         */
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(false, new com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(final int code, String result) {
                Logger2.logWarningWithTag("VVV", "拉起授权页： " + "code==" + code + "   result==" + result);
                if (1000 != code) {
                    startPhoneRegister(context);
                }
            }
            //授权页点击登录按钮回调或点击按钮生成token回调
        }, new com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(final int code, final String result) {
                Logger2.logWarningWithTag("VVV", "绑定回调： " + "code==" + code);
                if (1000 == code) {
                    FlashResult flashResult = (FlashResult) new com.google.gson.Gson()
                            .fromJson(result, new com.google.gson.reflect.TypeToken<FlashResult>() {
                            }.getType());
                    Logger2.logWarningWithTag("VVV", "绑定解析： " + "code==" + code);
                    String flash_token = flashResult.getToken();
                    if (flash_token != null && flash_token.length() > 0) {
                        bindWithFlashToken(flashResult.getToken());
                    } else {
                        ToastUtil.show("绑定失败，请绑定其它手机");
                        loadingLayout.setVisibility(View.GONE);
                        startPhoneRegister(ActivityTracker.getContext());
                    }
                } else {
                    // As in showLoginPage, code 1011 only hides the loading view.
                    if (1011 != code) {
                        ToastUtil.show("绑定失败，请绑定其它手机");
                        startPhoneRegister(ActivityTracker.getContext());
                    }
                    //loading消失
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindWithFlashToken(String token) {
        // Only two arguments carry data: the literal "bindMobile" and the token.
        ApiClientFactory
                .getApiOfType(3, SettingsApi.class)
                .bindMobile("", "", "bindMobile", "", "", token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return ((Result) o) != null;
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Result it = (Result) o;
                        loadingLayout.setVisibility(View.GONE);
                        // extras must be non-null here, as set by oneKeyBind.
                        String callback = extras.getString("callback");
                        if (it.errno == 0) {
                            // On success three events go out in this order: clear, refresh, then a
                            // phone-verification TypedEvent with {"success":true}. A non-empty
                            // "callback" extra adds one more TypedEvent under that name with the
                            // same payload.
                            QEventBus.getEventBus().post(new UserEventMessages.ClearEvent());
                            QEventBus.getEventBus().post(new UserEventMessages.RefreshEvent());
                            QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_PHONE_VERIFICATION, "{\"success\":true}"));
                            if (!TextUtils.isEmpty(callback)) {
                                QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(callback, "{\"success\":true}"));
                            }
                        } else {
                            // The server's errmsg is shown as-is, and the user is sent to register
                            // another phone.
                            ToastUtil.show(it.getErrmsg());
                            startPhoneRegister(ActivityTracker.getContext());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(R.string.net_error);
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 授权页面参数
     *
     * @param context
     * @return
     */
    private com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig buildAuthPage(final Context context, final int type) {
        pxToDp(context, BTimeUtils.ResourceCompat.getScreenHeight());
        //屏幕宽度dp
        final int screenWidthDp = pxToDp(context, BTimeUtils.ResourceCompat.getScreenWidth());
        // Base for every vertical offset on the page, so the custom views and the SDK fields sit
        // below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        Drawable navReturnImgPath = null;
        //登录按钮背景图片
        Drawable loginBtnPath = context.getResources().getDrawable(R.drawable.bg_shanyan_login_btn);
        /**
         * 授权页面自定义布局
         */
        //绑定头部
        RelativeLayout bindTitleLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_shanyan_bind, null);
        FrameLayout layoutBack = bindTitleLayout.findViewById(R.id.layout_back);
        ImageView ivBack = bindTitleLayout.findViewById(R.id.iv_back);
        TextView title = bindTitleLayout.findViewById(R.id.toolbar_title);

        FrameLayout layoutSkip = bindTitleLayout.findViewById(R.id.layout_skip);

        // Bind shows the title, shows skip only when extras holds "showskip" true (a missing key
        // reads false), and uses the back arrow. Login hides both and uses the close icon.
        if (type == TYPE_BIND) {
            title.setVisibility(View.VISIBLE);
            boolean showskip = extras.getBoolean("showskip");
            if (showskip) {
                layoutSkip.setVisibility(View.VISIBLE);
            } else {
                layoutSkip.setVisibility(View.GONE);
            }
            ivBack.setImageResource(R.drawable.ic_action_back_black);
        } else {
            title.setVisibility(View.GONE);
            layoutSkip.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.icon_navibar_close);
        }

        // Back and skip both only close the auth page; neither starts a fallback screen.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAuthPage();
            }
        });
        layoutSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAuthPage();
            }
        });


        RelativeLayout.LayoutParams bindTitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bindTitleLayoutParams.setMargins(0, dpToPx(context, 0), 0, 0);
        bindTitleLayout.setLayoutParams(bindTitleLayoutParams);


        //loading
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh overlay for each build, stored in the field so later callbacks hide the one on
        // the current page. It starts GONE.
        loadingLayout = (RelativeLayout) inflater.inflate(R.layout.login_progressbar, null);
        RelativeLayout.LayoutParams mLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingLayout.setLayoutParams(mLayoutParams3);
        loadingLayout.setVisibility(View.GONE);

        //slogin
        RelativeLayout sloginLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_flash_login_slogin, null);
        TextView bindTitle = sloginLayout.findViewById(R.id.bind_title);
        TextView logoTitle = sloginLayout.findViewById(R.id.logo_title);

        if (type == TYPE_BIND) {
            bindTitle.setVisibility(View.VISIBLE);
            logoTitle.setVisibility(View.GONE);
        } else {
            bindTitle.setVisibility(View.GONE);
            logoTitle.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams sloginLayoutParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Vertical margins pass statusBarHeight plus a fixed offset through dpToPx. With
        // statusBarHeight 24 and density 2.0, the slogan block sits at (24+50)*2 = 148 px.
        sloginLayoutParamsOther.setMargins(0, dpToPx(context, statusBarHeight + 50), 0, 0);
        sloginLayoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sloginLayout.setLayoutParams(sloginLayoutParamsOther);

        //登录方式
        RelativeLayout otherLoginLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_flash_login, null);
        TextView tvOther = otherLoginLayout.findViewById(R.id.other_login);
        if (type == TYPE_BIND) {
            tvOther.setText("绑定其他手机");
        } else {
            tvOther.setText("其他方式登录");
        }

        RelativeLayout.LayoutParams otherLoginLayoutParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLayoutParamsOther.setMargins(0, dpToPx(context, statusBarHeight + 282), 0, 0);
        otherLoginLayoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginLayout.setLayoutParams(otherLoginLayoutParamsOther);
        TextView otherLogin = otherLoginLayout.findViewById(R.id.other_login);

        // Link from the page to the manual screens: phone login for TYPE_LOGIN, phone register
        // otherwise. The auth page is not closed here.
        otherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_LOGIN) {
                    getInstance().startPhoneLogin(context);
                } else {
                    getInstance().startPhoneRegister(context);
                }
            }
        });

        //一键登录
        String title_str = "";
        String oneKey = "";
        String agreement = "";

        // Button text, title and agreement prefix depend on the flow; login leaves the nav title
        // empty.
        if (type == TYPE_LOGIN) {
            oneKey = "本机号码一键登录";
            title_str = "";
            agreement = "登录即代表同意";
        } else {
            oneKey = "一键绑定";
            title_str = "绑定手机";
            agreement = "绑定即代表同意";
        }
        // Horizontal layout follows screenWidthDp. At 360 the slogan X offset is (360-116)/2 =
        // 122, and the button is 360-48 = 312 wide at X 24, leaving 24 on each side. Vertical
        // offsets stack on statusBarHeight: number 153, slogan 181, button 218. The built-in nav
        // is hidden, and bindTitleLayout supplies the back and skip controls.
        return new com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig.Builder()

                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText(title_str)
                .setNavTextSize(18)
                .setNavTextColor(Color.parseColor("#cc000000"))
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(28)
                .setNavReturnBtnHeight(28)
                .setAuthNavHidden(true)
                .setAuthNavTransparent(true)
                .setNumberColor(0xCC000000)
                .setNumFieldOffsetY(statusBarHeight + 153)
                .setNumFieldWidth(screenWidthDp)
                .setNumberSize(20)
                .setSloganOffsetX((screenWidthDp - 116) / 2)
                .setSloganOffsetY(statusBarHeight + 181)
                .setSloganTextColor(0x66000000)
                .setSloganTextSize(12)
                .setLogBtnText(oneKey)
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnTextSize(16)
                .setLogBtnHeight(44)
                .setLogBtnOffsetX(24)
                .setLogBtnOffsetY(statusBarHeight + 218)
                .setLogBtnWidth(screenWidthDp - 48)
                .setLogBtnImgPath(loginBtnPath)
                .setAppPrivacyOne("许可协议", "https://app.example/agreement.html")
                .setAppPrivacyTwo("隐私声明", "https://app.example/privacy.html")
                .setAppPrivacyColor(0x66000000, 0xff5a9bf5)
                .setPrivacyOffsetBottomY(30)
                .setPrivacyOffsetX(24)

                //控制授权页的协议checkBox
                .setPrivacyState(true)

                //一键登录协议文字
                .setPrivacyText(agreement, "、", "和", "", "并授权示例应用获取本机号码")
                .setLoadingView(loadingLayout)
                //添加自定义控件到授权页
                .addCustomView(sloginLayout, false, false, null)
                .addCustomView(otherLoginLayout, false, false, null)
                .addCustomView(bindTitleLayout, false, false, null)
                .build();
    }

    /**
     * px转dp
     */
    private int pxToDp(Context context, float pxValue) {
        // Divides by density and adds 0.5 before truncating, which rounds to nearest for positive
        // values. For example, 1080 px at density 2.75 gives 392.7 + 0.5, truncated to 393.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     */
    private static int dpToPx(Context context, float dpValue) {
        // Inverse of pxToDp with the same rounding. For example, 50 dp at density 2.75 gives 137.5
        // + 0.5, truncated to 138 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
