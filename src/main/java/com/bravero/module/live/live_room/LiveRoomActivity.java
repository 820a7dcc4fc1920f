/*
 * Runs a live room screen for either a video live room (room type 1) or an image-and-text room
 * (room type 2), chosen from the launching intent. Room info is loaded into liveInfo by
 * getLiveRoomInfo or getNewsRoomInfo, then the chat room is joined and the player, overlays, tabs,
 * bottom bar and follow controls are built from it. Chat pushes arrive through the
 * ChatRoomListener and LiveRoomNotify callbacks and update counters, likes, shop views and follow
 * state. Comments go through a login check, a phone-binding check, an optional pick or camera,
 * crop and upload step, and finally ChatApi.sendMsg. Fields such as liveInfo, roomId, isChat,
 * isCollect, mPhoto and mImageUrl are shared by these paths, and onDestroy undoes the chat,
 * player, event bus and listener registrations made during setup.
 */
package com.bravero.module.live.live_room;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravero.account.AccountManager;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.videosdk.callback.PlaybackPositionCache;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.liveshop.LiveProductPopupManager;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerManager;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common.videosdk.videoplayer.clearscreen.ClearEventListener;
import com.bravero.common.videosdk.videoplayer.clearscreen.ClearSlideable;
import com.bravero.log.Logger;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.R;
import com.bravero.module.live.adapter.SubtitleAdapter;
import com.bravero.module.live.event.LiveEvents;
import com.bravero.module.live.video_player.AnchorInfoView;
import com.bravero.module.live.video_player.BackToolbarDecorator;
import com.bravero.module.live.video_player.CommentListDecorator;
import com.bravero.module.live.video_player.DanmuDecorator;
import com.bravero.module.live.video_player.FavorDecorator;
import com.bravero.module.live.video_player.FavorLayout;
import com.bravero.module.live.video_player.LiveFinishDecorator;
import com.bravero.module.live.video_player.LivePlayerScenePanel;
import com.bravero.module.live.video_player.LiveToolbarPanel;
import com.bravero.module.live.video_player.LiveVideoBottomBar;
import com.bravero.module.live.video_player.NetSpeedDecorator;
import com.bravero.module.live.video_player.NewFollowUserDecorator;
import com.bravero.module.live.video_player.PlayerPanelDecorator;
import com.bravero.module.live.video_player.SubtitleRecyclerView;
import com.bravero.router.ModuleRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.qihoo.sdk.report.QHStatAgent;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.ActivityEvent;

import common.service_interface.ILiveReserveService;
import common.service_interface.NewsReadManager;
import common.service_interface.IUserConfigService;
import common.service_interface.IWemediaAuthorityService;
import common.service_interface.IWemediaChannelService;
import common.utils.config.AppConfig;
import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.location.LocationManager;
import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveInfo;
import common.utils.model.LogShareModel;
import common.utils.model.ModelBase;
import common.utils.model.news.ImageURL;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiFactory;
import common.utils.net.ApiService;
import common.utils.utils.ActivityUtil;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.DataReport;
import common.utils.utils.statusbar.StatusBarUtils;
import common.utils.widget.CommonReplyLayout;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.GradientSlidingTabLayout;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.glide.GlideBorderTransform;
import common.utils.widget.glide.GlideRoundTransform;
import common.utils.widget.shareWindow.ShareDialog;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the account, chat-room, live-room, player-panel, channel-subscribe and reply-layout
 * listener interfaces, so most public methods below are callbacks driven by those sources rather
 * than called from this class; some of them have empty bodies.
 */
@RouterExport
public class LiveRoomActivity extends BaseActivity implements
        AccountManager.AccountListener,
        ChatRoomListener,
        LiveRoomNotify,
        PlayerPanelDecorator.OnClickPlayListener,
        IWemediaChannelService.SubscribeListener,
        CommonReplyLayout.ChatListener {
    /**
     * Request code passed to ModuleRouter.openForResult for the login screen in sendCmt;
     * onActivityResult re-runs sendCmt when that request returns RESULT_OK, so a comment typed
     * before logging in is sent afterwards.
     */
    public static final int REQUEST_CODE_COMMENT = 100;
    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    /**
     * The TYPE_ constants are the values matched against LiveInfo.Module.type: TabPagerAdapter
     * maps each one to a fragment creator, and TYPE_CHAT additionally makes initChatRoomManager
     * set isChat.
     */
    private static final String TYPE_HOT = "hotchannel";
    private static final String TYPE_RELATE = "relatevideo";
    private static final String TYPE_REPLAY = "replay";
    private static final String TYPE_ONLIVE = "onlive";
    private static final String TYPE_CHAT = "chat";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_PROGRAM = "program";
    private static final String TYPE_CATALOG = "catalog";
    /**
     * Seconds: 15 * 60 = 900. actionForCountDown shows the countdown box only while the remaining
     * count is at most 900, so a live starting in two hours shows only its date until the last
     * fifteen minutes.
     */
    private static final long MAX_LIVE_SHOW_TIME = 15 * 60;
    /**
     * Directory for camera shots and crop output; CROP_TEMP_LOCATION is one fixed file that every
     * crop overwrites and deleteTempFiles removes after decoding.
     */
    private static final String TEMP_LOCATION = AppConfig.rootDirName + "tmp/";
    private static final String CROP_TEMP_LOCATION = TEMP_LOCATION + "crop.jpg";
    /**
     * Extra put on the gallery and camera intents, carrying the same number as the request code
     * used to start them.
     */
    private static final String INTENT_EXTRA_KEY_PICK_TYPE = "pick_type";
    private static final String EXTEND_NAME = ".jpg";

    /**
     * Set by initChatRoomManager and read afterwards by LiveRoomManager.createLiveRoom and
     * initBottomBar; it decides whether the comment bar or the comments-closed text is shown.
     */
    private boolean isChat = false;
    /**
     * Users picked through onLongClickMention; getReceive_id matches their nick names against the
     * mentions still in the edit text, and the list is cleared after every send result.
     */
    private List<ChatUser> mentionUserList = new ArrayList<>();
    /**
     * URL returned by uploadImage, sent as "image" in the message extension JSON; reset to empty
     * after a successful send or when the picture is removed.
     */
    private String mImageUrl;
    /**
     * Wall-clock time of the last onResume, or 0 while paused; the 30-second subscribe prompt
     * timer counts a tick only while this is non-zero.
     */
    private volatile long mActivityResumeTimeStamp;
    /**
     * Accumulated foreground time in milliseconds, reported as "time" in onDestroy. Example:
     * resumed at 10,000 and paused at 25,000 adds 15,000.
     */
    private volatile long mActivityForegroundDuration;
    private AlertDialog mAlertDialog;
    /**
     * True while the subtitle area is expanded to full height; toggled by the subtitleShow click
     * handler.
     */
    private boolean isShow = false;
    /**
     * Handle of the one-second ticker started in initSubscribeIntroView, unsubscribed once the
     * 30-second mark is reached.
     */
    private Subscription subscription;
    /**
     * Seconds counted by that ticker while the activity is resumed; checkNeedShowToast reads it to
     * suppress the prompt.
     */
    private long liveRoomStayDuration = 0;
    /**
     * Cleared by checkNeedShowToast when the user likes or opens the comment box shortly before
     * the 30-second mark, which stops the subscribe prompt from appearing.
     */
    private boolean needShowToast = true;
    /**
     * Controls whether handleFollowStateChanged posts a sticky FollowEvent; it is switched off
     * while a received FollowEvent is handled, so handling an event does not post another one.
     */
    private boolean isCurrentPage = true;
    /**
     * File URI the crop intent writes to; onActivityResult decodes the cropped bitmap from it.
     */
    private Uri mTmpFileUri;
    /**
     * Full path of the camera output file, built by getTempPictureName; used for the crop input,
     * the media scan and deletion.
     */
    private String mTempPictureName;

    /**
     * Built once by getShareInfo and reused, so later changes to liveInfo's share fields do not
     * alter it.
     */
    private ShareInfo mShareInfo;
    private LiveInfo liveInfo;
    /**
     * Latest shopping flag from onLogin or onRoomStart; also passed to LiveVideoBottomBar when
     * initVideoUI creates it.
     */
    private boolean isShowShoppingbag;
    /**
     * 1 for a video live room, 2 for an image-and-text room; any other value makes setContentView
     * finish the activity.
     */
    private int roomType;
    private String roomId;
    /**
     * Cropped and compressed picture waiting to be sent with a comment; while it is non-null,
     * sendCmt uploads it instead of sending text only.
     */
    private Bitmap mPhoto;
    /**
     * Dialog for the subscribe prompt, created on first use in showSubscribeIntroView.
     */
    private ShareDialog mDialogView;
    /**
     * 0 when the room is not collected and non-zero when it is; it picks the collect icon and
     * whether a tap collects or cancels.
     */
    private int isCollect = 0;

    /**
     * Cached by positionObserver so repeated calls share one polling stream; positionSubscription
     * is its subscription, ended in onPause and onDestroy.
     */
    private Observable<Pair<Integer, Integer>> positionObservable;
    private Subscription positionSubscription;

    private ViewGroup rootView;

    /**
     * Requests phone, storage and location permissions without acting on the result, reports the
     * half-screen view event, and calls showStatusBar, which relies on sub_area already being
     * bound by setContentView().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });
        DataReport.onEvent(this, "View_LiveHalfScreen");
        showStatusBar();
    }

    /**
     * Enables playback position recording (turned off again in onDestroy) and records the resume
     * time only when it is 0, so a second onResume without an onPause keeps the earlier start.
     */
    @Override
    public void onResume() {
        super.onResume();
        PlaybackPositionCache.setRecordEnabled(true);
        if (mActivityResumeTimeStamp == 0) {
            mActivityResumeTimeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Stops subtitle position polling and releases the subtitle list, then adds the time since the
     * last resume to the foreground total and zeroes the stamp, which pauses the 30-second prompt
     * counter.
     */
    @Override
    protected void onPause() {
        if (positionSubscription != null && !positionSubscription.isUnsubscribed()) {
            positionSubscription.unsubscribe();
        }
        if (subtitleRecyleview != null) {
            subtitleRecyleview.release();
        }
        mActivityForegroundDuration += System.currentTimeMillis() - mActivityResumeTimeStamp;
        mActivityResumeTimeStamp = 0;
        super.onPause();
    }

    /**
     * Tears down in a fixed order: event bus and playback recording first, the chat room, subtitle
     * polling, player callbacks and listeners, then the stay-time report, and only then
     * LiveRoomManager.releaseLiveRoom and the portrait overlay container.
     */
    @Override
    public void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        PlaybackPositionCache.setRecordEnabled(false);
        // The chat room is left, unsubscribed and destroyed whenever room info was loaded, since
        // initChatRoomManager() joins it then. This runs before LiveRoomManager.releaseLiveRoom().
        if (liveInfo != null) {
            ChatRoomManager.leaveRoom(roomId);
            ChatRoomManager.unsubscribe(roomId, LiveRoomActivity.this);
            ChatRoomManager.destroyRoom(roomId);
        }
        if (positionSubscription != null && !positionSubscription.isUnsubscribed()) {
            positionSubscription.unsubscribe();
        }
        if (subtitleRecyleview != null) {
            subtitleRecyleview.release();
        }
        this.destroyVideoUI();
        AccountManager.removeListener(this);
        ModuleRouter.getService("wemedia", "channel", IWemediaChannelService.class).unregisterSubscribeListener(this);
        // Stay-time report parameters: liveId when known, init_module from the first module's
        // type, and the foreground milliseconds; the event name depends on roomType, and other
        // types report nothing.
        HashMap<String, String> params = new HashMap<>();
        if (roomId != null) {
            params.put("liveId", roomId);
        }
        if (liveInfo != null && liveInfo.getModules() != null && liveInfo.getModules().size() > 0) {
            LiveInfo.Module module = liveInfo.getModules().get(0);
            if (module != null) {
                params.put("init_module", module.type);
            }
        }
        params.put("time", String.valueOf(mActivityForegroundDuration));
        if (1 == roomType) {
            ActionLogger.log("detail_live_time", params);
            QHStatAgent.onEvent(this, "detail_live_time", params);
        } else if (2 == roomType) {
            ActionLogger.log("detail_imagelive_time", params);
            QHStatAgent.onEvent(this, "detail_imagelive_time", params);
        }
        LiveRoomManager.releaseLiveRoom(roomId);
        // decoratorContainer exists only when the portrait overlay was built in initVideoUI, so
        // the null check covers non-portrait rooms and rooms that never started playback.
        if (decoratorContainer != null) {
            decoratorContainer.removeAllDecorators();
            rootView.removeView(decoratorContainer);
        }
        super.onDestroy();
    }

    //---------布局控件绑定----------
    Toolbar mToolbar;

    TextView videoTitle;

    TextView watch_and_like;

    ViewPager mPager;

    GradientSlidingTabLayout tabStrip;

    GlideImageView playerPlaceHolder;

    VideoPlayerView playerView;

    View sub_area;

    TextView live_status;

    TextView watch_num;

    TextView like_num;

    GlideImageView newsRoomCoverView;

    View userContainer;

    View newsRoomContainer;

    ViewGroup liveRoomContainer;

    private ImageView ivShoppingCustom;

    private RelativeLayout rlProductFloat;

    private GlideImageView ivProductFloat;

    private ImageView ivProductFloatDelete;

    LinearLayout bottomBar;

    TextView tvProhibitComment;

    View xplBtn;

    GlideImageView userIcon;

    TextView userName;

    TextView subNum;

    TextView liveLocation;

    ImageView reporterIcon;

    ImageView playIcon;

    private TextView tvLiveFinish;

    TextView subscribeBtn;

    TextView collectBtn;

    TextView shareBtn;

    TextView zanCount;

    View loading_layout;

    View error_layout;

    CommonReplyLayout chatLayout;

    View eventCover;

    View inputPanel;

    FavorLayout favorLayout;

    SubtitleRecyclerView subtitleRecyleview;

    ImageView subtitleShow;

    RelativeLayout subtitleLayout;

    ViewStub introViewStub;

    View introView;

    ImageView emoji1View;

    Toolbar mToolBar2;

    View toolbar_divider;

    ViewStub layoutUnLiveViewStub;

    SubtitleAdapter subtitleAdapter;
    LinearLayoutManager layoutManager;
    View layoutUnLiveView;
    View container_count_down;

    TextView countDownView;

    private DecoratorContainer decoratorContainer;
    private LiveVideoBottomBar bottomToolsDecorator;
    private String screen_portrait = "0";

    /**
     * Binds every view, sizes the live container for portrait or half-screen, wires click
     * handlers, resolves roomType and roomId from the intent and registers the account, event bus
     * and channel listeners that onDestroy removes.
     */
    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_live_room);
        if (getIntent() != null) {
            // A missing "screen_portrait" extra leaves null here, which isScreenPortrait treats as
            // not portrait.
            screen_portrait = getIntent().getStringExtra("screen_portrait");
        }
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        videoTitle = (TextView) this.findViewById(R.id.video_title);
        watch_and_like = (TextView) this.findViewById(R.id.watch_and_like);
        rootView = (ViewGroup) this.findViewById(R.id.root);
        mPager = (ViewPager) this.findViewById(R.id.viewpager);
        tabStrip = (GradientSlidingTabLayout) this.findViewById(R.id.sliding_tab_layout);
        tabStrip.setTextBold(1);
        playerPlaceHolder = (GlideImageView) this.findViewById(R.id.player_holder);
        playerView = (VideoPlayerView) this.findViewById(R.id.video_player);
        sub_area = this.findViewById(R.id.sub_area);
        live_status = (TextView) this.findViewById(R.id.tv_live_status);
        watch_num = (TextView) this.findViewById(R.id.watch_num);
        like_num = (TextView) this.findViewById(R.id.like_num);
        newsRoomCoverView = (GlideImageView) this.findViewById(R.id.iv_news_room_cover);
        userContainer = this.findViewById(R.id.container_user);
        newsRoomContainer = this.findViewById(R.id.container_news_room);
        liveRoomContainer = (ViewGroup) this.findViewById(R.id.container_live_room);
        ivShoppingCustom = (ImageView) this.findViewById(R.id.iv_shopping_custom);
        rlProductFloat = (RelativeLayout) this.findViewById(R.id.ll_product_float);
        ivProductFloat = (GlideImageView) this.findViewById(R.id.iv_product_float);
        ivProductFloatDelete = (ImageView) this.findViewById(R.id.iv_product_float_delete);
        // Portrait fills the screen with the video container and pans the window for the keyboard;
        // otherwise the container gets a 16:9-like height of 0.56 times the screen width, for
        // example 1080 * 0.56 = 604 pixels.
        if (this.isScreenPortrait()) {
            liveRoomContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            liveRoomContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (BTimeUtils.ResourceCompat.getScreenWidth() * 0.56)));
        }
        bottomBar = (LinearLayout) this.findViewById(R.id.bottomBar);
        tvProhibitComment = (TextView) this.findViewById(R.id.tv_prohibit_comment);
        xplBtn = this.findViewById(R.id.xpl_btn);
        userIcon = (GlideImageView) this.findViewById(R.id.user_icon);
        userName = (TextView) this.findViewById(R.id.user_name);
        subNum = (TextView) this.findViewById(R.id.sub_num);
        liveLocation = (TextView) this.findViewById(R.id.live_location);
        reporterIcon = (ImageView) this.findViewById(R.id.user_reporter_icon);
        playIcon = (ImageView) this.findViewById(R.id.iv_play_icon);
        tvLiveFinish = (TextView) this.findViewById(R.id.tv_live_finish);
        subscribeBtn = (TextView) this.findViewById(R.id.subscribe_btn);
        collectBtn = (TextView) this.findViewById(R.id.collect_btn);
        shareBtn = (TextView) this.findViewById(R.id.share_btn);
        zanCount = (TextView) this.findViewById(R.id.zan_count);
        loading_layout = this.findViewById(R.id.loading_layout);
        error_layout = this.findViewById(R.id.error_layout);
        chatLayout = (CommonReplyLayout) this.findViewById(R.id.chat_layout);
        eventCover = this.findViewById(R.id.event_cover);
        inputPanel = this.findViewById(R.id.input_panel);
        favorLayout = (FavorLayout) this.findViewById(R.id.favor_layout);
        subtitleRecyleview = (SubtitleRecyclerView) this.findViewById(R.id.subtitle_recyleview);
        subtitleShow = (ImageView) this.findViewById(R.id.subtitle_show);
        subtitleLayout = (RelativeLayout) this.findViewById(R.id.subtitle_layout);
        introViewStub = (ViewStub) this.findViewById(R.id.intro_view_stub);
        emoji1View = (ImageView) this.findViewById(R.id.iv_emoji1);
        mToolBar2 = (Toolbar) this.findViewById(R.id.toolbar2);
        mToolBar2.setTitle("");
        setSupportActionBar(mToolBar2);
        mToolBar2.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.findViewById(R.id.iv_nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_divider = this.findViewById(R.id.toolbar_divider);

        userIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUserIcon();
            }
        });

        userName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUserName();
            }
        });

        subscribeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubscribeBtn();
            }
        });

        emoji1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickZanBtn();
            }
        });

        collectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollectBtn();
            }
        });

        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShareBtn();
            }
        });

        xplBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickXplBtn(v);
            }
        });

        ivShoppingCustom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductListPop();
            }
        });

        ivProductFloat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // open_url is the field last written by onPushShop from the pushed product, not
                // the intent extra of the same name.
                ModuleRouter.openUrl(LiveRoomActivity.this, open_url);
            }
        });

        ivProductFloatDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlProductFloat.setVisibility(View.GONE);
            }
        });

        // Type 1 reads the id from "live_id" and shows the user and video containers; type 2 reads
        // "gid" and shows the news room container instead. Each logs its own show event with the
        // id as "gid".
        if (getIntent() != null) {
            roomType = this.getRoomType(getIntent().getStringExtra("open_url"));
            HashMap<String, String> params = new HashMap<>();
            if (1 == roomType) {
                roomId = getIntent().getStringExtra("live_id");
                userContainer.setVisibility(View.VISIBLE);
                liveRoomContainer.setVisibility(View.VISIBLE);
                newsRoomContainer.setVisibility(View.GONE);
                params.put("gid", roomId);
                QHStatAgent.onEvent(LiveRoomActivity.this, "detail_live_show", params);
                ActionLogger.log("detail_live_show", params);
            } else if (2 == roomType) {
                roomId = getIntent().getStringExtra("gid");
                userContainer.setVisibility(View.GONE);
                liveRoomContainer.setVisibility(View.GONE);
                newsRoomContainer.setVisibility(View.VISIBLE);
                params.put("gid", roomId);
                QHStatAgent.onEvent(LiveRoomActivity.this, "detail_imagelive_show", params);
                ActionLogger.log("detail_imagelive_show", params);
            } else {
                // finish() does not end this method, so the listener registration and logging
                // below still run; onDestroy removes them again.
                finish();
            }
        } else {
            finish();
        }
        AccountManager.addListener(this);
        QEventBus.getEventBus().register(this);
        ModuleRouter.getService("wemedia", "channel", IWemediaChannelService.class).registerSubscribeListener(this);
        // Logged for every room type with live_type "0"; roomId may still be null here if the
        // intent lacked the id.
        Map<String, String> params = new HashMap<>();
        params.put("live_type", "0");
        params.put("gid", roomId);
        ActionLogger.log("live_room", params);
        emoji1View.setSelected(true);
        layoutUnLiveViewStub = (ViewStub) findViewById(R.id.layout_live_twenty_four_unlive);
        subtitleAdapter = new SubtitleAdapter();
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest subtitle lines at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        subtitleRecyleview.setLayoutManager(layoutManager);
        subtitleRecyleview.setAdapter(subtitleAdapter);
        subtitleShow.setOnClickListener(new OnClickListener() {  // 展开或收起字幕区域
            @Override
            public void onClick(View view) {
                // Expanded height is MATCH_PARENT; collapsed is 46dp converted to pixels. Only the
                // expand action reports a click event.
                ViewGroup.LayoutParams lp = subtitleLayout.getLayoutParams();
                if (!isShow) {
                    isShow = true;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    subtitleShow.setImageResource(R.drawable.icon_zimu_close);
                    DataReport.onEvent(LiveRoomActivity.this, "Click_LiveHalfScreen_Caption");
                } else {
                    isShow = false;
                    lp.height = DensityUtils.dp2px(46.0f);
                    subtitleShow.setImageResource(R.drawable.icon_zimu_open);
                }
                subtitleLayout.setLayoutParams(lp);
            }
        });
    }

    /**
     * Places the product popup below a 16:9 video. Example: width 1080 gives 1080 / 16 * 9 = 67 *
     * 9 = 603 with integer division; with height 2340 and a 66-pixel status bar the popup gets
     * 2340 - 66 - 603 = 1671 pixels.
     */
    private void showProductListPop() {
        int videoHeight = BTimeUtils.ResourceCompat.getScreenWidth() / 16 * 9;//视频高度（16 ：9）
        int screenHeight = ActivityUtil.getScreenHeight();
        int statusBarHeight = StatusBarUtils.getHeight((Context) this);
        int popHeight = screenHeight - statusBarHeight - videoHeight;
        LiveProductPopupManager.getInstance().show(this, ivShoppingCustom, roomId, popHeight, false);
    }

    private String open_url;

    /**
     * An explicit "type" intent extra wins; with -1 (absent) the URL-decoded open_url decides,
     * where path "/goto/living_room" gives 1 and every other path gives 2.
     */
    private int getRoomType(String open_url) {
        int roomType = getIntent().getIntExtra("type", -1);
        if (roomType == -1) {
            Uri uri = Uri.parse(URLDecoder.decode(open_url));
            if ("/goto/living_room".equals(uri.getPath())) {
                roomType = 1;
            } else {
                roomType = 2;
            }
        }
        return roomType;
    }

    /**
     * Reuses the network error layout for removed content: swaps in the no-data image and the
     * removed-content texts, hides its button and disables the layout, so its retry click listener
     * does not fire.
     */
    public void showXiaXian() {
        error_layout.setVisibility(View.VISIBLE);
        showToolbar();
        ImageView net_error_iv = (ImageView) error_layout.findViewById(R.id.iv_placeholder_network_error);
        net_error_iv.setImageResource(R.drawable.placeholder_common_no_data);
        TextView tvPlaceholderNetworkErrorTitle = (TextView) error_layout.findViewById(R.id.tv_placeholder_network_error_title);
        tvPlaceholderNetworkErrorTitle.setText(R.string.placeholder_content_has_removed_title);
        TextView tvPlaceholderNetworkErrorSummary = (TextView) error_layout.findViewById(R.id.tv_placeholder_network_error_summary);
        tvPlaceholderNetworkErrorSummary.setText(R.string.placeholder_news_has_removed);
        TextView tvPlaceholderNetworkErrorBtn = (TextView) error_layout.findViewById(R.id.tv_placeholder_network_error_btn);
        tvPlaceholderNetworkErrorBtn.setVisibility(View.GONE);
        error_layout.setEnabled(false);
    }

    /**
     * Builds and shows the follow prompt for the room's media channel: round avatar, verification
     * icon, name and summary, or a hint when the summary is empty. Returns early when liveInfo or
     * its media is missing.
     */
    private void showSubscribeIntroView() {
        if (liveInfo == null || liveInfo.getMedia() == null) {
            return;
        }
        View view = null;
        if (mDialogView == null) {
            view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.intro_view_live_room_subscribe, null);
            mDialogView = new ShareDialog(this, view);
        }
        View mainview = view.findViewById(R.id.mainview);
        mainview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.dismiss();
            }
        });
        GlideImageView columnIcon = (GlideImageView) view.findViewById(R.id.column_icon);
        ImageView ivAuthIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
        TextView columnSubName = (TextView) view.findViewById(R.id.column_sub_name);
        TextView columnSubSubscribtion = (TextView) view.findViewById(R.id.column_sub_subscribtion);
        Button columnSubBtn = (Button) view.findViewById(R.id.column_sub_btn);

        Glide.with(LiveRoomActivity.this).load(ImageUrlUtils.adaptGifUrl(liveInfo.getMedia().getIcon()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.zb_xq_zw_touxiang)
                        .circleCrop()).into(columnIcon);
        // auth_type is parsed as an integer; a missing or non-numeric value leaves type 0 after
        // the exception is printed.
        IWemediaAuthorityService service = ModuleRouter.getService("wemedia", "auth", IWemediaAuthorityService.class);
        if (service != null) {
            int type = 0;
            try {
                type = Integer.valueOf(liveInfo.getMedia().getAuth_type());
            } catch (Exception e) {
                e.printStackTrace();
            }
            service.showIdentifyIcon(ivAuthIcon, type);
        }
        columnSubName.setText(liveInfo.getMedia().getName());
        columnSubSubscribtion.setText(TextUtils.isEmpty(liveInfo.getMedia().getSummary()) ? getString(R.string.null_signature_hint) : liveInfo.getMedia().getSummary());
        // Logs the popup follow click, then sends logged-out users to login and leaves the dialog
        // open; logged-in users go through onClickSubscribeBtn and the dialog is dismissed.
        columnSubBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveId", roomId);
                    jsonObject.put("follow", liveInfo.getMedia().getFans());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> hash = new HashMap<>();
                hash.put("liveId", String.valueOf(roomId));
                hash.put("follow", liveInfo.getMedia().getFans());
                QHStatAgent.onEvent(LiveRoomActivity.this, "detail_live_popupfollow_click", hash);
                ActionLogger.log("detail_live_popupfollow_click", jsonObject);
                if (UserSession.isLoggedOut()) {
                    ModuleRouter.open(LiveRoomActivity.this, "settings", "login", null);
                } else {
                    onClickSubscribeBtn();
                    mDialogView.dismiss();
                }
            }
        });
        mDialogView.setGravity(Gravity.CENTER);
        mDialogView.setFullWidth(true);
        mDialogView.show();
        // Touching outside does not close the prompt; only the main view or a successful follow
        // tap dismisses it.
        mDialogView.setCancelOnTouchOutside(false);
        mDialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    //-----------联系人view设置----------------
    void onClickUserIcon() {
        // Opens the media channel page by c_id and logs the source click with the media id; does
        // nothing until room info with media has loaded.
        if (liveInfo != null && liveInfo.getMedia() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("c_id", liveInfo.getMedia().getC_id());
            ModuleRouter.open(LiveRoomActivity.this, "wemedia", "channel", bundle);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", liveInfo.getMedia().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, String> hash = new HashMap<>();
            hash.put("uid", liveInfo.getMedia().getId());
            QHStatAgent.onEvent(this, "detail_live_source_click", hash);
            ActionLogger.log("detail_live_source_click", jsonObject);
        }
    }

    void onClickUserName() {
        this.onClickUserIcon();
    }

    /**
     * After logging the click with the current fan count, toggles the follow state: a subscribed
     * media is unfollowed and an unsubscribed one followed, through follow(), which checks login
     * again.
     */
    void onClickSubscribeBtn() {
        if (liveInfo != null && liveInfo.getMedia() != null) {
            if (UserSession.isLoggedOut()) {
                ModuleRouter.open(this, "settings", "login", null);
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", liveInfo.getMedia().getId());
                    jsonObject.put("follow", liveInfo.getMedia().getFans());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> hash = new HashMap<>();
                hash.put("uid", liveInfo.getMedia().getId());
                hash.put("follow", String.valueOf(liveInfo.getMedia().getFans()));
                QHStatAgent.onEvent(this, "detail_live_follow_click", hash);
                ActionLogger.log("detail_live_follow_click", jsonObject);
                if (liveInfo.getMedia().is_sub()) {
                    follow(false);
                } else {
                    follow(true);
                }
            }
        }
    }

    /**
     * Sends a like of emoji type 1 and may suppress the upcoming subscribe prompt through
     * checkNeedShowToast.
     */
    void onClickZanBtn() {
        clickLike(1);
        checkNeedShowToast();
    }

    /**
     * Clears the emoji selection and sets it again only for type 1, so every other type leaves the
     * view unselected; the like is sent through ChatApi with a fixed third argument of 2.
     */
    private void clickLike(int emojiType) {
        QHStatAgent.onEvent(this, "detail_live_light_click");
        ActionLogger.log("detail_live_light_click");
        emoji1View.setSelected(false);
        if (1 == emojiType) {
            emoji1View.setSelected(true);
        }
        ChatApi.clickLike(roomId, emojiType, 2);
        DataReport.onEvent(this, "Click_LiveHalfScreen_Like");
    }

    /**
     * Logs the click, then routes logged-out users to login; otherwise isCollect picks collect or
     * cancel. Returns early until liveInfo has loaded.
     */
    void onClickCollectBtn() {
        if (liveInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collection", liveInfo.getMedia().getFollow());
            jsonObject.put("liveId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> hash = new HashMap<>();
        hash.put("collection", String.valueOf(liveInfo.getLikes()));
        hash.put("liveId", roomId);
        QHStatAgent.onEvent(this, "detail_live_collect_click", hash);
        ActionLogger.log("detail_live_collect_click", jsonObject);
        if (UserSession.isLoggedOut()) {
            ModuleRouter.open(this, "settings", "login", null);
        } else {
            if (isCollect == 0) {
                doCollect();
            } else {
                doCancelCollect();
            }
        }
    }

    /**
     * Shows the share sheet only when getShareInfo returns non-null; the collect entry in the
     * sheet gets the current isCollect and, after a login check, calls doCollect or
     * doCancelCollect based on the state it reports.
     */
    void onClickShareBtn() {
        QHStatAgent.onEvent(this, "detail_live_share_click");
        ActionLogger.log("detail_live_share_click");
        if (getShareInfo() != null) {
            ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(this, getShareInfo(), new LogShareModel("detail_live_sharepopupQQ_click", "detail_live_sharepopupQQzone_click",
                    "detail_live_sharepopupwechat_click", "detail_live_sharepopupfriendscircle_click",
                    "detail_live_sharepopupmicroblog_click", "detail_live_sharepopupcollect_click", -1, roomId));
            builder.setShowLike(false).setShowCollect(true)
                    .setCollectStatus(isCollect, s -> {
                        if (UserSession.isLoggedOut()) {
                            ModuleRouter.open(LiveRoomActivity.this, "settings", "login", null);
                        } else {
                            QHStatAgent.onEvent(LiveRoomActivity.this, "detail_live_collect_click");
                            ActionLogger.log("detail_live_collect_click");
                            if (s == 0) {
                                doCollect();
                            } else {
                                doCancelCollect();
                            }
                        }
                    }).build().show();
        }
    }

    // 收藏
    private void doCollect() {
        // Collects the room on the io scheduler and handles the reply on the main thread; null
        // replies are filtered out, errno 0 sets isCollect to 1 and swaps the icon, other errnos
        // and network errors only show a toast.
        ApiFactory.getApiOfType(7, ApiService.class).collect(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase modelBase) {
                        return modelBase != null;
                    }
                }).subscribe(new Action1<ModelBase>() {
            @Override
            public void call(ModelBase result) {
                if (result.getErrno() == 0) {
                    ToastUtil.show(R.string.collect_success);
                    isCollect = 1;
                    collectBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_collect_done, 0, 0, 0);
                } else {
                    ToastUtil.show(R.string.collect_fail);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    // 取消收藏
    private void doCancelCollect() {
        // Mirror of doCollect: errno 0 sets isCollect back to 0 and restores the plain icon;
        // failures leave the state unchanged.
        ApiFactory.getApiOfType(7, ApiService.class).cancelCollect(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase result) {
                        return result != null;
                    }
                }).subscribe(new Action1<ModelBase>() {
            @Override
            public void call(ModelBase result) {
                if (result.getErrno() == 0) {
                    ToastUtil.show("已取消收藏");
                    isCollect = 0;
                    collectBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_detail_collect, 0, 0, 0);
                } else {
                    ToastUtil.show("取消收藏失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Returns null until liveInfo has non-empty share and title values; from then on returns the
     * same cached ShareInfo. initBottomBar hides the share button while this is null.
     */
    private ShareInfo getShareInfo() {
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getShare()) && !TextUtils.isEmpty(liveInfo.getTitle())) {
            if (mShareInfo == null) {
                mShareInfo = new ShareInfo(liveInfo.getShare(), roomId, liveInfo.getTitle(), liveInfo.getSummary(), liveInfo.getImage(), null, 1);
            }
            return mShareInfo;
        }
        return null;
    }

    //----------------------- end --------------------------------------

    public static void startActivity(Context context, String liveId, int type) {
        // Puts the "type" extra, so getRoomType never needs an open_url for activities started
        // this way.
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public View getFitWindowView() {
        return this.findViewById(R.id.root);
    }

    /**
     * Starts the room info request, reads the location toggle from the reply layout and shows the
     * loading view; the error layout's click retries the same request.
     */
    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        this.getRoomInfo();
        sendWithLocation = chatLayout.getLocationState();
        chatLayout.setOnChatListener(this);
        loading_layout.setVisibility(View.VISIBLE);
        this.showToolbar();
        error_layout.setVisibility(View.GONE);

        error_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomInfo();
                loading_layout.setVisibility(View.VISIBLE);
                error_layout.setVisibility(View.GONE);
                showToolbar();
            }
        });
        // Marks the room as read on a main-thread worker rather than inline, so it runs after this
        // method returns.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                ModuleRouter.getService("info", "news_read", NewsReadManager.class).setNewsRead(roomId);
            }
        });
    }

    /**
     * Dispatches on roomType; for values other than 1 or 2 no request is made.
     */
    final void getRoomInfo() {
        if (1 == roomType) {
            this.getLiveRoomInfo();
        } else if (2 == roomType) {
            this.getNewsRoomInfo();
        }
    }
    /**
     * Loads video room info bound to the activity's lifetime. A reply counts as usable only with
     * errno 0 and data having media, a non-empty gid and at least one relation, since loadVideo
     * reads relations by index.
     */
    private void getLiveRoomInfo() {
        ApiFactory.getApi(ApiService.class).getLiveRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<ModelBase<LiveInfo>>() {
                                                            @Override
                                                            public void call(
                                                                    ModelBase<LiveInfo> it) {
                                                                // Loading is hidden and the toolbar hidden before
                                                                // validation; the failure branches below show the
                                                                // toolbar again with the error layout.
                                                                loading_layout.setVisibility(View.GONE);
                                                                hideToolbar();
                                                                // 下线
                                                                if (it.getErrno() != 0 || it.getData() == null
                                                                        || it.getData().getMedia() == null
                                                                        || TextUtils.isEmpty(it.getData().getGid())
                                                                        || it.getData().getRelations() == null || it.getData().getRelations().size() < 1) {
                                                                    // errno 40001 shows the removed-content placeholder,
                                                                    // which cannot be retried; any other failure shows
                                                                    // the retryable error layout.
                                                                    if (it.getErrno() == 40001) {
                                                                        showXiaXian();
                                                                    } else {
                                                                        error_layout.setVisibility(View.VISIBLE);
                                                                        showToolbar();
                                                                    }
                                                                    return;
                                                                }
                                                                // Order matters below. initChatRoomManager() must
                                                                // run before LiveRoomManager.createLiveRoom() and
                                                                // initBottomBar(), because both read isChat.
                                                                // LiveRoomManager.createLiveRoom() must run before initUnLive(),
                                                                // initVideoUI(), initWeMediaInfo() and
                                                                // initSubscribeIntroView(). Those call
                                                                // LiveRoomManager.getLiveRoom(roomId) and expect an entry.
                                                                liveInfo = it.getData();
                                                                // 初始化聊天室
                                                                initChatRoomManager();
                                                                LiveRoomManager.createLiveRoom(liveInfo, getShareInfo(), isChat, false);
                                                                initUnLive();
                                                                initToolbar();
                                                                initVideoUI();
                                                                // In portrait only the video area remains, so the
                                                                // media info, tabs, bottom bar and subscribe prompt
                                                                // are not set up at all.
                                                                if (isScreenPortrait()) {
                                                                    userContainer.setVisibility(View.GONE);
                                                                    tabStrip.setVisibility(View.GONE);
                                                                    mPager.setVisibility(View.GONE);
                                                                } else {
                                                                    userContainer.setVisibility(View.VISIBLE);
                                                                    tabStrip.setVisibility(View.VISIBLE);
                                                                    mPager.setVisibility(View.VISIBLE);
                                                                    initWeMediaInfo();
                                                                    initTab();
                                                                    initViewpager();
                                                                    initBottomBar();
                                                                    initSubscribeIntroView();
                                                                }
                                                                QHStatAgent.onEvent(LiveRoomActivity.this, "zhibojian_pv", "liveID_" + roomId + "_标题_" + liveInfo.getTitle(), 1);
                                                                // Collect state comes from the server reply and sets
                                                                // the initial icon; later taps update isCollect
                                                                // locally.
                                                                isCollect = liveInfo.getIsCollect();
                                                                collectBtn.setCompoundDrawablesWithIntrinsicBounds(isCollect == 0 ? R.drawable.icon_detail_collect : R.drawable.icon_detail_collect_done, 0, 0, 0);
                                                            }
                                                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                e.printStackTrace();
                                loading_layout.setVisibility(View.GONE);
                                error_layout.setVisibility(View.VISIBLE);
                                showToolbar();
                            }
                        });
    }

    /**
     * Starts a one-second ticker, unless the current user owns the room. Example: after 30 counted
     * seconds the prompt shows if needShowToast is still true and the media is not followed, and
     * the ticker stops either way.
     */
    private void initSubscribeIntroView() {
        if (!LiveRoomManager.getLiveRoom(roomId).isOwnerSelf()) {
            subscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long number) {
                            return number.intValue();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                              @Override
                              public void call(Integer integer) {
                                  // Ticks while paused are skipped, so only foreground seconds
                                  // count toward the 30.
                                  if (mActivityResumeTimeStamp != 0) {
                                      liveRoomStayDuration++;
                                      if (liveRoomStayDuration == 30) {
                                          if (needShowToast && !liveInfo.getMedia().is_sub()) {
                                              showSubscribeIntroView();
                                          }
                                          if (subscription != null) {
                                              subscription.unsubscribe();
                                          }
                                      }
                                  }
                              }
                          },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
        }
    }

    /**
     * Loads an image-and-text room. Unlike the video path, relations are not required and no
     * LiveRoomManager entry is created, so nothing here may call LiveRoomManager.getLiveRoom.
     */
    private void getNewsRoomInfo() {
        ApiFactory.getApiOfType(7, LiveApi.class).getLiveInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<ModelBase<LiveInfo>>() {
                                                              @Override
                                                              public void call(ModelBase<LiveInfo> it) {
                                                                  loading_layout.setVisibility(View.GONE);
                                                                  hideToolbar();
                                                                  if (it.getErrno() != 0 || it.getData() == null || it.getData().getMedia() == null || TextUtils.isEmpty(it.getData().getGid())) {
                                                                      if (it.getErrno() == 40001) {
                                                                          showXiaXian();
                                                                      } else {
                                                                          error_layout.setVisibility(View.VISIBLE);
                                                                          showToolbar();
                                                                      }
                                                                      return;
                                                                  }
                                                                  liveInfo = it.getData();
                                                                  initChatRoomManager();
                                                                  initNewsRoom();
                                                                  initToolbar();
                                                                  initTab();
                                                                  initViewpager();
                                                                  initBottomBar();
                                                                  isCollect = liveInfo.getIsCollect();
                                                                  collectBtn.setCompoundDrawablesWithIntrinsicBounds(isCollect == 0 ? R.drawable.icon_detail_collect : R.drawable.icon_detail_collect_done, 0, 0, 0);
                                                              }
                                                          }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        loading_layout.setVisibility(View.GONE);
                        error_layout.setVisibility(View.VISIBLE);
                        showToolbar();
                    }
                });
    }

    /**
     * Shows the cover image and a status prefix from live_status: "0", "1" or "2" read as not
     * started, "3" or "6" as live, "4" or "5" as ended; any other value hides the status label.
     */
    private void initNewsRoom() {
        newsRoomCoverView.setImageUrl(liveInfo.getImage());
        String text = "";
        if (String.valueOf(0).equals(liveInfo.getLive_status())
                || String.valueOf(1).equals(liveInfo.getLive_status())
                || String.valueOf(2).equals(liveInfo.getLive_status())) {
            text = "未开始 | ";
        } else if (String.valueOf(3).equals(liveInfo.getLive_status())
                || String.valueOf(6).equals(liveInfo.getLive_status())) {
            text = "直播中 | ";
        } else if (String.valueOf(4).equals(liveInfo.getLive_status())
                || String.valueOf(5).equals(liveInfo.getLive_status())) {
            text = "已结束 | ";
        }

        if (!TextUtils.isEmpty(text)) {
            live_status.setVisibility(View.VISIBLE);
            live_status.setText(text);
        } else {
            live_status.setVisibility(View.GONE);
        }
    }

    /**
     * Sets isChat when any module has type "chat", forces it off when the room says is_speaker,
     * then joins the chat room with the media as owner and subscribes this activity for pushes.
     */
    private void initChatRoomManager() {
        if (liveInfo != null) {
            if (liveInfo.getModules().size() > 0) {
                for (LiveInfo.Module module : liveInfo.getModules()) {
                    if (TYPE_CHAT.equals(module.type)) {
                        isChat = true;
                    }
                }
            }
            if (liveInfo != null && liveInfo.is_speaker()) {
                isChat = false;
            }
            ChatUser owner = new ChatUser();
            owner.setUser_id(liveInfo.getMedia().getC_id());
            owner.setNick_name(liveInfo.getMedia().getName());
            owner.setHead_img(liveInfo.getMedia().getIcon());
            // The join and subscribe here are matched by leaveRoom, unsubscribe and destroyRoom in
            // onDestroy, which run whenever liveInfo is non-null.
            ChatRoomManager.joinRoom(roomId, liveInfo.getTitle(), liveInfo.getSummary(), owner, liveInfo.is_hoster());
            ChatRoomManager.subscribeWithOptions(roomId, this, true, true);
        }
    }

    private void initToolbar() {
        if (liveInfo != null) {
            videoTitle.setText(liveInfo.getTitle());
            mToolbar.setNavigationIcon(R.drawable.ic_action_back_white);
            mToolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Runs only when is_live is "0". With no countdown left it just toasts the server message;
     * otherwise it shows the not-yet-live layout with the start date, a countdown and a book
     * button.
     */
    private void initUnLive() {
        if (String.valueOf(0).equals(liveInfo.getIs_live())) {
            if (liveInfo.getCount_down() <= 0) {
                ToastUtil.show(liveInfo.getMsg());
            } else {
                // The stub can be inflated only once, so a later call from the countdown's reload
                // reuses the inflated view.
                if (layoutUnLiveView == null) {
                    layoutUnLiveView = layoutUnLiveViewStub.inflate();
                }
                playerView.reset();
                mToolbar.setVisibility(View.VISIBLE);
                videoTitle.setVisibility(View.VISIBLE);
                TextView tvDate = (TextView) layoutUnLiveView.findViewById(R.id.tv_live_date);
                tvDate.setText(getString(R.string.live_date_template,
                        DateFormatUtils.formatLiveDate(liveInfo.getStart_time(), liveInfo.getNow_time())));

                container_count_down = layoutUnLiveView.findViewById(R.id.container_count_down);
                countDownView = (TextView) layoutUnLiveView.findViewById(R.id.tv_count_down);
                try {
                    countDownView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/digital.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the countdown finishes, or errors, room info is requested again so the
                // screen can switch to the live state.
                countDown(liveInfo.getCount_down(), new Action0() {
                    @Override
                    public void call() {
                        getRoomInfo();
                    }
                }, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        actionForCountDown(aLong);
                    }
                });
                final Button actionView = (Button) layoutUnLiveView.findViewById(R.id.btn_action);
                // is_book "1" shows the booked text on a gray button; any other value shows the
                // book action on a blue button.
                if ("1".equals(liveInfo.getIs_book())) {
                    actionView.setText(getString(R.string.booked));
                    actionView.setBackgroundResource(R.drawable.btn_gray_bg);
                } else {
                    actionView.setText(getString(R.string.book_live));
                    actionView.setBackgroundResource(R.drawable.btn_blue_bg);
                }
                actionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IUserConfigService service = ModuleRouter.getService("settings", "config", IUserConfigService.class);
                        if (service != null) {
                            QHStatAgent.onEvent(LiveRoomActivity.this, "Click_BookingButton");
                            // Booking needs push notifications; without them a dialog, created
                            // once and reused, offers to open the settings screen.
                            if (service.isPushEnabled()) {
                                book(new Action0() {
                                    @Override
                                    public void call() {
                                        // update ui
                                        if ("0".equals(liveInfo.getIs_book())) {
                                            // The local is_book flag is flipped only after the
                                            // reserve service reports success, then the button is
                                            // redrawn from the new value.
                                            liveInfo.setIs_book("1");
                                        } else if ("1".equals(liveInfo.getIs_book())) {
                                            liveInfo.setIs_book("0");
                                        }
                                        if ("1".equals(liveInfo.getIs_book())) {
                                            actionView.setText(getString(R.string.booked));
                                            actionView.setBackgroundResource(R.drawable.btn_gray_bg);
                                        } else {
                                            actionView.setText(getString(R.string.book_live));
                                            actionView.setBackgroundResource(R.drawable.btn_blue_bg);
                                        }
                                    }
                                });
                            } else {
                                if (mAlertDialog == null) {
                                    mAlertDialog = new AlertDialog.Builder(LiveRoomActivity.this)
                                            .setMessage("请开启消息通知功能").setCancelable(false)
                                            .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    ModuleRouter.open(LiveRoomActivity.this, "settings", "setting", null);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    if (mAlertDialog != null) {
                                                        mAlertDialog.dismiss();
                                                    }
                                                }
                                            }).create();
                                }
                                mAlertDialog.show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Emits showtime + 1 values. Example: showtime 3 gives interval 4, ticks 0 to 3 map to 4, 3,
     * 2, 1, then completion runs the reload action; errors run the same action.
     */
    private void countDown(int showtime, final Action0 actionForGetLivingInfo, Action1<Long> actionForCountDown) {
        final int interval = showtime + 1;
        Observable.interval(0, 1, TimeUnit.SECONDS).take(interval)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return interval - aLong;
                    }
                }).doOnCompleted(actionForGetLivingInfo)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(actionForCountDown, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        actionForGetLivingInfo.call();
                    }
                });
    }

    /**
     * Shows count - 1 so the display reaches 1 at the last tick. Example: counts 4, 3, 2, 1
     * display 3, 2, 1 and the final 1 leaves the text unchanged. The box is visible only when
     * count is at most 900.
     */
    final void actionForCountDown(long count) {
        if (count <= MAX_LIVE_SHOW_TIME) {
            if (container_count_down.getVisibility() != View.VISIBLE) {
                container_count_down.setVisibility(View.VISIBLE);
            }
        } else if (container_count_down.getVisibility() != View.GONE) {
            container_count_down.setVisibility(View.GONE);
        }
        if (count - 1 > 0) {
            countDownView.setText(DateFormatUtils.formatCountDown((int) (count - 1)));
        }
    }

    /**
     * Logged-out users go to login; otherwise is_book "0" reserves and "1" cancels, and the
     * callback runs only when the service reports true. Other is_book values do nothing.
     */
    private void book(final Action0 callback) {
        if (UserSession.isLoggedOut()) {
            ModuleRouter.open(this, "settings", "login", null);
        } else {
            if ("0".equals(liveInfo.getIs_book())) {
                ModuleRouter.getService("live", "reserve", ILiveReserveService.class).reserveLive(roomId).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            callback.call();
                        }
                    }
                });
            } else if ("1".equals(liveInfo.getIs_book())) {
                ModuleRouter.getService("live", "reserve", ILiveReserveService.class).unReserveLive(roomId).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            callback.call();
                        }
                    }
                });
            }
        }
    }

    /**
     * With chat enabled the comment bar, like animation and keyboard listener are set up; without
     * it the comments-closed text replaces them. The like animation always starts at (0, 180dp)
     * with 25dp icons.
     */
    private void initBottomBar() {
        shareBtn.setVisibility(getShareInfo() == null ? View.GONE : View.VISIBLE);
        if (isChat) {
            bottomBar.setVisibility(View.VISIBLE);
            tvProhibitComment.setVisibility(View.GONE);
            favorLayout.setVisibility(View.VISIBLE);
            this.setKeyBoardListener();
        } else {
            bottomBar.setVisibility(View.GONE);
            tvProhibitComment.setVisibility(View.VISIBLE);
            favorLayout.setVisibility(View.GONE);
        }
        favorLayout.setStartPoint(0, DensityUtils.dp2px(180.0f));
        favorLayout.setFavorSize(DensityUtils.dp2px(25.0f), DensityUtils.dp2px(25.0f));
    }

    /**
     * Fills the media header: bordered avatar, name, fan count, follow button state, verification
     * icon and location. The follow button is hidden when the current user owns the room; this
     * requires the LiveRoomManager entry created in getLiveRoomInfo.
     */
    private void initWeMediaInfo() {
        if (liveInfo != null && liveInfo.getMedia() != null) {
            Glide.with(this).load(ImageUrlUtils.adaptGifUrl(liveInfo.getMedia().getIcon())).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().placeholder(R.drawable.zb_xq_zw_touxiang).transform(new GlideBorderTransform(getResources().getColor(R.color.color6), DensityUtils.dp2px(1.0f))))
                    .into(userIcon);
            userName.setText(liveInfo.getMedia().getName());
            updateFansView(liveInfo.getMedia().getFans());
            // 主播开播后,不能关注自己
            if (LiveRoomManager.getLiveRoom(roomId).isOwnerSelf()) {
                subscribeBtn.setVisibility(View.GONE);
            } else {
                subscribeBtn.setVisibility(View.VISIBLE);
            }
            subscribeBtn.setBackgroundResource(liveInfo.getMedia().is_sub() ? R.drawable.liveroom_attention_bg : R.drawable.liveroom_attention_not_bg);
            subscribeBtn.setText(liveInfo.getMedia().is_sub() ? R.string.followed : R.string.followt);

            IWemediaAuthorityService service = ModuleRouter.getService("wemedia", "auth", IWemediaAuthorityService.class);
            if (service != null) {
                int type = 0;
                try {
                    type = Integer.valueOf(liveInfo.getMedia().getAuth_type());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.showIdentifyIcon(reporterIcon, type);
            }

            if (liveInfo.getMedia().is_sub()) {
                subscribeBtn.setClickable(true);
            } else {
                subscribeBtn.setClickable(true);
            }

            if (liveInfo.getPoi_name() != null && !TextUtils.isEmpty(liveInfo.getPoi_name())) {
                liveLocation.setVisibility(View.VISIBLE);
                liveLocation.setText(liveInfo.getPoi_name());
            } else {
                liveLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty fan count is shown as 0 through the same template.
     */
    private void updateFansView(String fans) {
        if (TextUtils.isEmpty(fans)) {
            subNum.setText(getString(R.string.fans_template, String.valueOf(0)));
        } else {
            subNum.setText(getString(R.string.fans_template, fans));
        }
    }

    private void initTab() {
        tabStrip.setTabSpaceEqual(true);
    }

    private TabPagerAdapter mAdapter;

    /**
     * Builds one tab per module whose type has a creator, in the server's order; modules with
     * unknown types are dropped, and the tab strip is hidden when none remain.
     */
    private void initViewpager() {
        mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        List<TabItem> list = new ArrayList<TabItem>();
        for (LiveInfo.Module module : liveInfo.getModules()) {
            if (mAdapter.creators.get(module.type) != null) {
                list.add(new TabItem(module.name, module.type, mAdapter.creators.get(module.type)));
            }
        }
        mAdapter.tabItems = list.toArray(new TabItem[list.size()]);
        tabStrip.setVisibility(mAdapter.tabItems.length == 0 ? View.GONE : View.VISIBLE);
        mPager.setAdapter(mAdapter);
        // Keeping as many offscreen pages as there are tabs keeps every tab fragment alive while
        // switching.
        mPager.setOffscreenPageLimit(mAdapter.tabItems.length);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard and tells each tab fragment whether it is now hidden; getItem
                // creates any fragment not yet built. The selected tab's title is then logged.
                hideKeyBoard();
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (i != position) {
                            mAdapter.getItem(i).onHiddenChanged(true);
                        } else {
                            mAdapter.getItem(i).onHiddenChanged(false);
                        }
                    }
                }
                if (mAdapter != null && mAdapter.tabItems != null && mAdapter.tabItems.length > 0 && mAdapter.tabItems[position] != null) {
                    QHStatAgent.onEvent(LiveRoomActivity.this, "zhibojian_module", "liveID_" + roomId + "_标题_" + liveInfo.getTitle() + "_模块_" + mAdapter.tabItems[position].title, 1);
                    Map<String, String> params = new HashMap<>();
                    params.put("gid", roomId);
                    params.put("tab_name", mAdapter.tabItems[position].title.toString());
                    ActionLogger.log("live_room_tab_click", params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabStrip.setViewPager(mPager);
    }

    /**
     * Toggles the shared player between pause and resume.
     */
    @Override
    public void onClickPlay() {
        if (LiveVideoPlayer.getInstance().isPlaying()) {
            LiveVideoPlayer.getInstance().pause();
        } else {
            LiveVideoPlayer.getInstance().resume();
        }
    }

    /**
     * The passed content is ignored; sendCmt reads the text from chatLayout itself.
     */
    @Override
    public void onSend(String content) {
        sendCmt();
    }

    @Override
    public void onPicture() {
        pickPicture();
    }

    @Override
    public void onCamera() {
        cameraPicture();
    }

    /**
     * Dropping the picture clears both the pending bitmap and any uploaded URL, so the next send
     * is text only.
     */
    @Override
    public void onDelPic() {
        mPhoto = null;
        mImageUrl = "";
    }

    /**
     * Initialised from the reply layout in onPostInflation and updated by onShowLoc;
     * sendCmtRequest adds the province only while this is true.
     */
    private boolean sendWithLocation;
    @Override
    public void onShowLoc(boolean show) {
        sendWithLocation = show;
    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {
    }

    /**
     * Updates the like count and the counter area from a like push; the view checks make it a
     * no-op before the views are bound.
     */
    @Override
    public void onPushLike(ChatEmoji chatEmoji) {
        if (favorLayout != null && like_num != null) {
            // Likes whose mid equals ChatRoomManager.myMid skip the floating animation; likes from
            // others add one of the pushed emoji type.
            if (!ChatRoomManager.myMid.equals(chatEmoji.getMid())) {
                favorLayout.addFavor(chatEmoji.getEmoji_type());
            }
            if (!TextUtils.isEmpty(chatEmoji.getLike_num())) {
                if (!"0".equals(chatEmoji.getLike_num())) {
                    like_num.setVisibility(View.VISIBLE);
                    like_num.setText(chatEmoji.getLike_num());
                }
            }
            // sub_area is hidden when both counters are hidden and shown only outside portrait;
            // the separator between them is shown only when both are visible.
            if (sub_area != null) {
                if (like_num.getVisibility() == View.GONE && watch_num.getVisibility() == View.GONE) {
                    sub_area.setVisibility(View.GONE);
                } else {
                    if (!isScreenPortrait()) {
                        sub_area.setVisibility(View.VISIBLE);
                    }
                }
                if (like_num.getVisibility() == View.VISIBLE && watch_num.getVisibility() == View.VISIBLE) {
                    watch_and_like.setVisibility(View.VISIBLE);
                } else {
                    watch_and_like.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows or hides the online count from the pushed number, then applies the same counter-area
     * and separator rules as onPushLike.
     */
    @Override
    public void onPushLogin(String num, ChatUser user) {
        if (watch_num != null && like_num != null && sub_area != null) {
            if (!TextUtils.isEmpty(num)) {
                watch_num.setVisibility(View.VISIBLE);
                watch_num.setText(num);
            } else {
                watch_num.setVisibility(View.GONE);
            }
            if (like_num.getVisibility() == View.GONE && watch_num.getVisibility() == View.GONE) {
                sub_area.setVisibility(View.GONE);
            } else {
                if (!isScreenPortrait()) {
                    sub_area.setVisibility(View.VISIBLE);
                }
            }
            if (like_num.getVisibility() == View.VISIBLE && watch_num.getVisibility() == View.VISIBLE) {
                watch_and_like.setVisibility(View.VISIBLE);
            } else {
                watch_and_like.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPushLogout(String num, ChatUser user) {
    }

    @Override
    public void onPushDelMsg(List<Integer> list) {
    }

    @Override
    public void onPushCaption(SubtitleItem subtitle) {
    }

    /**
     * Updates the fan count only for a non-empty value, so an empty push keeps the last number.
     */
    @Override
    public void onPushOwner(String fans) {
        if (!TextUtils.isEmpty(fans)) {
            updateFansView(fans);
        }
    }

    @Override
    public void onPushMention(String receive_id) {
    }

    /**
     * The visibility change goes through runOnUiThread, which runs at once on the main thread and
     * posts otherwise. The bag is only ever shown here, never hidden.
     */
    @Override
    public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {
        isShowShoppingbag = hasShopping;
        // The chat login can answer before initVideoUI() attaches the overlays, and a room that is
        // not live never gets the bottom bar.
        if (bottomToolsDecorator != null) {
            bottomToolsDecorator.setShowShoppingBag(isShowShoppingbag);
        }
        if (hasShopping) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivShoppingCustom.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Logging in or out re-runs ChatApi.login for the room so the chat side follows the account
     * change.
     */
    @Override
    public void onLoginSuccess(int type) {
        // Login and logout both re-run ChatApi.login for this room, so the chat side is
        // refreshed after any account change.
        ChatApi.login(roomId);
    }

    @Override
    public void onLoginFailed(int type) {
    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<User> modelBase) {
    }

    @Override
    public void onBindFailed(int type) {
    }

    @Override
    public void onLogout() {
        ChatApi.login(roomId);
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onUnregisterAccount() {
    }

    /**
     * A successful share also posts a type 10 message with empty content to the room, with
     * bindPhone passed as the other callback, and logs status "1".
     */
    @Override
    public void onShareSuccess(int type) {
        ChatApi.sendMsg(roomId, "", 10, "", "", null, this::bindPhone);
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        if (roomId != null) {
            params.put("gid", roomId);
        }
        ActionLogger.log("live_share", params);
    }

    /**
     * Failure and cancel both log status "0", so the log does not tell them apart.
     */
    @Override
    public void onShareFailed(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        if (roomId != null) {
            params.put("gid", roomId);
        }
        ActionLogger.log("live_share", params);
    }

    @Override
    public void onShareCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        if (roomId != null) {
            params.put("gid", roomId);
        }
        ActionLogger.log("live_share", params);
    }

    @Override
    public void uninstalled(int type) {
    }

    /**
     * Applies the initial online and like counts: an empty online count hides it, and an empty or
     * "0" like count hides it. It then updates the counter area and separator and applies the
     * shopping flag as onLogin does.
     */
    @Override
    public void onRoomStart(String onlineNum, String likeNum, List<ChatUser> users, boolean hasShopping) {
        //在线观众
        if (watch_num != null && like_num != null) {
            if (!TextUtils.isEmpty(onlineNum)) {
                watch_num.setVisibility(View.VISIBLE);
                watch_num.setText(onlineNum);
            } else {
                watch_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(likeNum)) {
                if (!likeNum.equals("0")) {
                    like_num.setVisibility(View.VISIBLE);
                    like_num.setText(likeNum);
                } else {
                    like_num.setVisibility(View.GONE);
                }
            } else {
                like_num.setVisibility(View.GONE);
            }
            if (sub_area != null) {
                if (like_num.getVisibility() == View.GONE && watch_num.getVisibility() == View.GONE) {
                    sub_area.setVisibility(View.GONE);
                } else {
                    if (!isScreenPortrait()) {
                        sub_area.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (like_num.getVisibility() == View.VISIBLE && watch_num.getVisibility() == View.VISIBLE) {
                watch_and_like.setVisibility(View.VISIBLE);
            } else {
                watch_and_like.setVisibility(View.GONE);
            }
            isShowShoppingbag = hasShopping;
            if (bottomToolsDecorator != null) {
                bottomToolsDecorator.setShowShoppingBag(isShowShoppingbag);
            }
            if (hasShopping) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivShoppingCustom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Shows the live-finished label and hides both the shopping bag and the product float.
     */
    @Override
    public void onPushFinish(LiveFinish liveFinish) {
        //直播结束
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLiveFinish.setVisibility(View.VISIBLE);
                ivShoppingCustom.setVisibility(View.GONE);
                rlProductFloat.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Message type 1 shows the shopping bag. Type 2, outside portrait only, also shows a product
     * float whose image and open_url come from the "product" object in the message content JSON.
     */
    @Override
    public void onPushShop(ChatMsg chatShop) {
        if (chatShop != null) {
            if (chatShop.getMsg_type() == 1) {
                ivShoppingCustom.setVisibility(View.VISIBLE);
            } else if (chatShop.getMsg_type() == 2) {
                if (!isScreenPortrait()) {
                    ivShoppingCustom.setVisibility(View.VISIBLE);
                    rlProductFloat.setVisibility(View.VISIBLE);

                    try {
                        JSONObject json = new JSONObject(chatShop.getContent());
                        JSONObject jsonObject = json.optJSONObject("product");
                        final String image = jsonObject.optString("image");
                        open_url = jsonObject.optString("open_url");
                        // show_interval is in seconds. Example: 5 hides the float after 5 * 1000 =
                        // 5000 ms, and a missing value reads as 0 and hides it on the next pass of
                        // the handler.
                        int show_interval = json.optInt("show_interval");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(ivProductFloat).load(image)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .apply(new RequestOptions()
                                                .transform(new GlideRoundTransform(BTimeUtils.ResourceCompat.dp2px(4f)))
                                                .placeholder(R.drawable.placeholder_w1_h1))
                                        .into(ivProductFloat);
                            }
                        });

                        //延迟隐藏
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                rlProductFloat.setVisibility(View.GONE);
                            }
                        }, show_interval * 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDanMuChanged(boolean isShow) {
    }

    /**
     * Ignores pushes with an empty uid; otherwise redraws the follow button from isFollow.
     */
    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {
        if (subscribeBtn != null) {
            if (!TextUtils.isEmpty(uid)) {
                handleFollowStateChanged(uid, isFollow);
            }
        }
    }

    /**
     * Follow state posted from another screen. isCurrentPage is false only during this call, so
     * handleFollowStateChanged updates the UI without posting a new sticky event.
     */
    public void onEventMainThread(LiveEvents.FollowEvent event) {
        isCurrentPage = false;
        handleFollowStateChanged("", event.following);
        isCurrentPage = true;
    }

    @Override
    public void onTitleChanged(String title) {
    }

    public void onBackupChanged() {
    }

    @Override
    public void onSceneChanged(int position) {
    }

    /**
     * Channel service result: only a successful subscribe for this room's media c_id marks it
     * followed.
     */
    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        // 订阅完成回调
        if (isSuccessful && !TextUtils.isEmpty(cid) && liveInfo != null && liveInfo.getMedia() != null
                && cid.equals(liveInfo.getMedia().getC_id())) {
            handleFollowStateChanged(cid, true);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        if (isSuccessful && !TextUtils.isEmpty(cid) && liveInfo != null && liveInfo.getMedia() != null
                && cid.equals(liveInfo.getMedia().getC_id())) {
            handleFollowStateChanged(cid, false);
        }
    }

    /**
     * Redraws the follow button and writes is_sub into liveInfo's media, so later taps toggle the
     * right way; the cid argument is not read. Requires liveInfo to be loaded.
     */
    private void handleFollowStateChanged(String cid, boolean isFollow) {
        if (isFollow) {
            subscribeBtn.setBackgroundResource(R.drawable.liveroom_attention_bg);
            subscribeBtn.setText(R.string.followed);
            if (liveInfo.getMedia() != null) {
                liveInfo.getMedia().setIs_sub(true);
            }
            subscribeBtn.setClickable(true);
        } else {
            subscribeBtn.setBackgroundResource(R.drawable.liveroom_attention_not_bg);
            subscribeBtn.setText(R.string.followt);
            if (liveInfo.getMedia() != null) {
                liveInfo.getMedia().setIs_sub(false);
                subscribeBtn.setClickable(true);
            }
        }
        // Sticky posting lets screens registered later still receive the latest follow state.
        if (isCurrentPage) {
            QEventBus.getEventBus().postSticky(new LiveEvents.FollowEvent(isFollow));
        }
    }

    public void onClickComment(CommonReplyLayout chatLayout, String content) {
        sendCmt(chatLayout, content);
    }

    /**
     * Same flow as sendCmt, but it first adopts the given reply layout as chatLayout. The text
     * sent is read from chatLayout, not from content, which is used only for the empty check.
     */
    private void sendCmt(final CommonReplyLayout chatLayout, String content) {
        //评论
        this.chatLayout = chatLayout;
        WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
        if (UserSession.isLoggedOut() || weMediaChannel == null) {
            ModuleRouter.openForResult(this, 100, "settings", "login", null);
            return;
        }
        if (TextUtils.isEmpty(weMediaChannel.getMobile())) {
            bindPhone();
            return;
        }
        if (!TextUtils.isEmpty(content) || mPhoto != null) {
            hideKeyBoard();
            chatLayout.setSending(true);
            if (mPhoto == null) {
                sendCmtRequest(chatLayout.getContent(), 1);
            } else {
                uploadImage(mPhoto);
            }
            return;
        }
        ToastUtil.show("评论内容不能为空");
    }

    //--------video播放器设置
    private void initVideoUI() {
        // Loads the cover into the placeholder, then picks one of three states from is_live and
        // count_down: countdown pending, not live with no countdown, or playable.
        Glide.with(LiveRoomActivity.this)
                .load(ImageUrlUtils.adaptGifUrl(liveInfo.getImage()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .centerCrop()
                ).into(playerPlaceHolder);

        // A pending countdown hides the play icon because initUnLive shows the countdown layout;
        // with no countdown left, tapping the cover loads the stored scene with the current mute
        // state.
        if (String.valueOf(0).equals(liveInfo.getIs_live()) && liveInfo.getCount_down() > 0) {
            playIcon.setVisibility(View.GONE);
        } else if (String.valueOf(0).equals(liveInfo.getIs_live()) && liveInfo.getCount_down() <= 0) {
            playIcon.setVisibility(View.VISIBLE);
            if (layoutUnLiveView != null) {
                layoutUnLiveView.setVisibility(View.GONE);
            }
            playerPlaceHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadVideo(LiveRoomManager.getLiveRoom(roomId).getScenePosition(), LiveVideoPlayer.getInstance().isMute());
                }
            });
        } else {
            playerPlaceHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In portrait a tap rebuilds everything: player callbacks are removed, the
                    // overlay container dropped and initVideoUI run again, which adds a new
                    // container and starts scene 0. Outside portrait it just reloads the stored
                    // scene.
                    if (isScreenPortrait()) {
                        destroyVideoUI();
                        decoratorContainer.removeAllDecorators();
                        rootView.removeView(decoratorContainer);
                        initVideoUI();
                    } else {
                        loadVideo(LiveRoomManager.getLiveRoom(roomId).getScenePosition(), LiveVideoPlayer.getInstance().isMute());
                    }
                }
            });
            if (layoutUnLiveView != null) {
                layoutUnLiveView.setVisibility(View.GONE);
            }
            // These two callbacks are the ones destroyVideoUI removes; they must be the same field
            // instances for removal to match.
            LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(onCompletionAction, AndroidSchedulers.mainThread());
            LiveVideoPlayer.getInstance().addErrorCallback(errorAction);
            playerView.setPlaceHolderUrl(liveInfo.getImage());
            playerView.setUiActionListener(this::playerViewUIActionNotification);
            // A right-side clear disables further clearing and a left-side clear enables it again.
            playerView.setClearEvent(new ClearEventListener() {
                @Override
                public void onRightCleared() {
                    //禁止清屏
                    playerView.setClearEnabled(false);
                }

                @Override
                public void onLeftCleared() {
                    //允许清屏
                    playerView.setClearEnabled(true);
                }
            });
            // Outside portrait the overlays are added to the player view itself; the scene
            // switcher appears only with more than one relation, since each relation is one scene.
            if (!isScreenPortrait()) {
                playerView.addDecorator(new PlayerPanelDecorator(playerView, LiveRoomActivity.this));
                playerView.addDecorator(new LiveToolbarPanel(liveInfo, this::exitFullScreen));
                if (liveInfo.getRelations() != null && liveInfo.getRelations().size() > 1) {
                    playerView.addDecorator(new LivePlayerScenePanel(roomId, liveSceneAction));
                }
                playerView.addDecorator(new LiveFinishDecorator(roomId, this));
                playerView.addDecorator(new FavorDecorator(roomId));
                playerView.addDecorator(new CommentListDecorator(roomId, false));
                playerView.addDecorator(new DanmuDecorator(roomId));
                playerView.addDecorator(new AnchorInfoView(roomId, this::exitFullScreen));
                playerView.addDecorator(new NetSpeedDecorator(roomId, null));
                playerView.addDecorator(new NewFollowUserDecorator(roomId));
                bottomToolsDecorator = new LiveVideoBottomBar(roomId, isShowShoppingbag, LiveRoomActivity.this);
                playerView.addDecorator(bottomToolsDecorator);
                playerView.addDecorator(new BackToolbarDecorator(this::onBackPressed));
            } else {
                // In portrait the overlays live in a separate container added to rootView, with
                // right-side clearing and the control panel initially hidden; onDestroy and the
                // placeholder tap remove it again.
                decoratorContainer = new DecoratorContainer(this) {
                    @Override
                    protected boolean isInteractive() {
                        return true;
                    }
                };
                rootView.addView(decoratorContainer);
                decoratorContainer.setClearEnabled(true);
                decoratorContainer.setClearSide(ClearSlideable.ClearSide.RIGHT);

                decoratorContainer.addDecorator(new FavorDecorator(roomId));
                decoratorContainer.addDecorator(new CommentListDecorator(roomId, true));
                decoratorContainer.addDecorator(new DanmuDecorator(roomId));
                decoratorContainer.addDecorator(new AnchorInfoView(roomId, this::onBackPressed));
                decoratorContainer.addDecorator(new NetSpeedDecorator(roomId, null));
                decoratorContainer.addDecorator(new NewFollowUserDecorator(roomId));
                bottomToolsDecorator = new LiveVideoBottomBar(roomId, isShowShoppingbag, LiveRoomActivity.this);
                decoratorContainer.addDecorator(bottomToolsDecorator);
                decoratorContainer.addDecorator(new BackToolbarDecorator(this::onBackPressed));
                decoratorContainer.bindDecorators(false);
                decoratorContainer.showControlPanel(false, false);
            }
            // Playback starts from the first relation, unmuted.
            loadVideo(0, false);
        }
    }

    /**
     * On completion, leaves full screen, clears the portrait overlay views and shows the cover and
     * play icon again so a tap can restart.
     */
    private Action0 onCompletionAction = new Action0() {
        @Override
        public void call() {
            exitFullScreen();
            if (isScreenPortrait()) {
                decoratorContainer.removeAllViews();
            }
            playerPlaceHolder.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            if (String.valueOf(3).equals(LiveRoomManager.getLiveRoom(roomId).getStreams().getPlay_status())) {
            } else if (String.valueOf(6).equals(LiveRoomManager.getLiveRoom(roomId).getStreams().getPlay_status())) {
            } else {
            }
        }
    };

    /**
     * On a player error, leaves full screen, stops playback, shows the cover and play icon, and
     * toasts the message that VideoPlayerManager gives for the code.
     */
    private Action1<Integer> errorAction = new Action1<Integer>() {
        @Override
        public void call(Integer errorCode) {
            // 首先退出全屏
            exitFullScreen();
            // 停止播放
            if (playerView != null) {
                playerView.stopPlayback();
            }
            // 更新 ui
            playerPlaceHolder.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            // 显示错误
            ToastUtil.show(VideoPlayerManager.getErrorMessage(errorCode));
        }
    };

    /**
     * Called by the scene panel; picking the scene already playing does nothing, otherwise the new
     * scene loads and keeps the current mute state.
     */
    private Action1<Integer> liveSceneAction = new Action1<Integer>() {
        @Override
        public void call(Integer position) {
            if (LiveRoomManager.getLiveRoom(roomId).getScenePosition() != position) {
                // 首先退出全屏
                exitFullScreen();
                // 停止播放
                if (playerView != null) {
                    playerView.stopPlayback();
                }
                // 更新 ui
                playerPlaceHolder.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                loadVideo(position, LiveVideoPlayer.getInstance().isMute());
            }
        }
    };

    /**
     * Only acts when the player view reports full screen.
     */
    void exitFullScreen() {
        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
        }
    }

    /**
     * Plays scene 0 with the event's index passed on as the playback number.
     */
    public void onEventMainThread(common.utils.eventbus.ui.UiEventMessages.ListIndexEvent event) {
        if (event != null) {
            loadVideo(0, false, event.index);
        }
    }

    private void loadVideo(int position, boolean isMute) {
        loadVideo(position, isMute, -1);
    }

    /**
     * Plays relation position; a null relation or one without video returns before anything
     * changes. The position must be within the relations list, which getLiveRoomInfo requires to
     * be non-empty.
     */
    private void loadVideo(int position, boolean isMute, int playbackNum) {
        LiveInfo.Relation item = liveInfo.getRelations().get(position);
        if (item == null || item.getVideo() == null) {
            return;
        }
        playerView.start(true, true, 2);
        LiveRoomManager.getLiveRoom(roomId).setScenePosition(position);
        // The shared player is released before play so the previous stream stops; the scene
        // position is stored first so later taps and scene switches read it.
        LiveVideoPlayer.getInstance().release();
        playerView.setPlaceHolderUrl(item.getImg_url());
        playerView.showPlaceHolder(true, 2);

        int renderModel;
        if(isScreenPortrait()){
            renderModel = 2;
        }else {
            renderModel = 2;
        }
        // Render model 2 is used in both orientations; the stream details reported back are stored
        // on the LiveRoomManager entry, which onCompletionAction reads.
        LiveVideoPlayer.getInstance().play(LiveRoomActivity.this, item
                .getVideo().video_id, item.getVideo().video_source_type, isMute, renderModel,
                (LiveChannelStreams streams) -> LiveRoomManager.getLiveRoom(roomId).setStreams(streams), null, playbackNum);
    }

    /**
     * One tab: its title, the module type that selects its fragment arguments, and the creator
     * that builds the fragment.
     */
    private class TabItem {
        CharSequence title;
        String type;
        Func0<Fragment> creator;

        TabItem(CharSequence title, String type, Func0<Fragment> creator) {
            this.title = title;
            this.type = type;
            this.creator = creator;
        }
    }

    /**
     * Builds tab fragments on demand and caches them in an array of the same length as tabItems.
     * tabItems must be set before the adapter is attached, since getCount reads its length.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private TabItem[] tabItems = null;
        private Fragment[] fragments = null;

        /**
         * Module type to fragment creator; initViewpager keeps only modules whose type is a key
         * here.
         */
        final HashMap<String, Func0<Fragment>> creators = new HashMap<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
            creators.put(TYPE_CHAT, ChannelViewFactory.getInstance());
            creators.put(TYPE_ONLIVE, InfoStreamFragmentFactory.getInstance());
            creators.put(TYPE_PROGRAM, LiveShowVideoFragmentFactory.getInstance());
            creators.put(TYPE_RELATE, InfoStreamFragmentFactoryTwo.getInstance());
            creators.put(TYPE_REPLAY, InfoStreamFragmentFactoryThree.getInstance());
            creators.put(TYPE_HOT, InfoStreamFragmentFactoryFour.getInstance());
            creators.put(TYPE_TEXT, TextFragmentFactory.create(this));
            creators.put(TYPE_CATALOG, LiveStreamFragmentFactory.getInstance());
        }

        @Override
        public int getCount() {
            return tabItems.length;
        }

        /**
         * Creates the fragment for a position once and gives it arguments: every tab gets live_id,
         * chat and text tabs get share info, text also gets a transcript URL and summary, list
         * tabs their type, and the catalog tab title and video source type. Exceptions are printed
         * and the cached slot is returned.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                if (fragments == null) {
                    fragments = new Fragment[tabItems.length];
                }
                if (fragments[position] == null) {
                    fragments[position] = tabItems[position].creator.call();
                    Bundle bundle = new Bundle();
                    bundle.putString("live_id", roomId);
                    String type = tabItems[position].type;
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals(TYPE_CHAT)) {
                            bundle.putParcelable("share_info", getShareInfo());
                            bundle.putBoolean("is_hoster", liveInfo.is_hoster());
                        } else if (type.equals(TYPE_TEXT)) {
                            bundle.putParcelable("share_info", getShareInfo());
                            // The transcript URL is the base URL for API type 1 plus
                            // "/living/trans?protocol=1&gid=" and the room id.
                            String zmUrl = ApiFactory.getBaseUrl(1);
                            zmUrl = zmUrl + "/living/trans?protocol=1&gid=" + roomId;
                            bundle.putString("url", zmUrl);
                            bundle.putString("summary", !TextUtils.isEmpty(liveInfo.getSummary()) ? liveInfo.getSummary()
                                    : liveInfo.getTitle());
                            bundle.putParcelable("share_info", getShareInfo());
                        } else if (type.equals(TYPE_ONLIVE)
                                || type.equals(TYPE_RELATE)
                                || type.equals(TYPE_REPLAY)
                                || type.equals(TYPE_HOT)) {
                            bundle.putString("type", type);
                        } else if (type.equals(TYPE_CATALOG)) {
                            bundle.putString("type", type);
                            bundle.putString("title", liveInfo.getTitle());
                            bundle.putString("video_source_type", liveInfo.getVideo().video_source_type);
                        }
                    }
                    fragments[position].setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems[position].title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Reports entering full screen, and ties the counter area to the player control panel: hiding
     * the panel calls hideStatusBar and showing it calls showStatusBar.
     */
    final void playerViewUIActionNotification(DecoratorContainer.ControlEvent notification) {
        switch (notification) {
            case OnEnterFullScreen:
                DataReport.onEvent(playerView.getContext(), "View_LiveFull");
                break;
            case OnHideControlPanel:
                hideStatusBar();
                break;
            case OnShowControlPanel:
                showStatusBar();
                break;
            default:
                break;
        }
    }

    /**
     * isSub true follows and false unfollows; logged-out users go to login instead.
     */
    private void follow(boolean isSub) {

        if (!UserSession.isLoggedOut()) {
            if (isSub) {
                sub();
            } else {
                unSub();
            }
        } else {
            ModuleRouter.open(this, "settings", "login", null);
        }
    }

    /**
     * Follows the media through the chat API; the result code is moved to the main thread, 0
     * updates the button and clears the first-subscribe flag when set, and anything else toasts a
     * failure.
     */
    private void sub() {
        ChatApi.subscribe(roomId, liveInfo.getMedia().getC_id(), (sequence, msg) ->
                Observable.just(sequence).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer error) {
                                if (error == 0) { // 成功
                                    ToastUtil.show("已添加至“我的关注”");
                                    handleFollowStateChanged(liveInfo.getMedia().getC_id(), true);
                                    if (AppConfigStore.isLiveFirstSub()) {
                                        AppConfigStore.setLiveFirstSub(false);
                                    }
                                } else { // 失败
                                    ToastUtil.show("关注失败");
                                }
                            }
                        }));
    }

    /**
     * Unfollows only when the chat room exists and has member data; otherwise the tap does
     * nothing. Code 0 redraws the button as not followed.
     */
    private void unSub() {
        ChatRoom room = ChatRoomManager.getRoom(roomId);
        if (room != null && room.getMember() != null) {
            ChatApi.unsubscribe(roomId, liveInfo.getMedia().getC_id(), (sequence, msg) ->
                    Observable.just(sequence).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer code) {
                                    if (code == 0) { // 成功
                                        ToastUtil.show("已取消关注");
                                        handleFollowStateChanged(liveInfo.getMedia().getC_id(), false);
                                    } else { // 失败
                                        ToastUtil.show("取消关注失败");
                                    }
                                }
                            }));
        }
    }

    // ---------------------------评论--------------------------------

    private void setKeyBoardListener() {
        // Detects the soft keyboard from window size changes and swaps between the bottom bar and
        // the reply layout, with a cover view above the content that hides the keyboard when
        // tapped.
        final View decorView = getWindow().getDecorView();
        eventCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
            }
        });
        // The empty click listener makes the input panel consume taps, so they do not reach views
        // underneath it.
        inputPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // The keyboard counts as open when less than 80% of the decor view height is
                // visible. Example: 1100 of 1920 pixels is 0.57, so open; 1850 of 1920 is 0.96, so
                // closed. Each state change runs once because the cover's visibility is checked
                // first.
                boolean visible = ((double) displayHeight / height) < 0.8;
                if (visible) {
                    if (eventCover.getVisibility() == View.GONE) {
                        chatLayout.setVisibility(View.VISIBLE);
                        chatLayout.focusInput();
                        eventCover.setVisibility(View.VISIBLE);
                        eventCover.setEnabled(true);
                        QEventBus.getEventBus().post(new LiveEvents.ShownEvent(true));
                    }
                } else {
                    if (eventCover.getVisibility() == View.VISIBLE) {
                        chatLayout.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.VISIBLE);
                        eventCover.setVisibility(View.GONE);
                        eventCover.setEnabled(false);
                        QEventBus.getEventBus().post(new LiveEvents.ShownEvent(false));
                    }
                }
            }
        });
    }

    //---------------------聊天相关------------------------------------------
    private void pickPicture() {
        // Makes sure the temp directory exists, then opens the gallery for one image with request
        // code 7; with no gallery app a toast is shown.
        File path = new File(TEMP_LOCATION);
        if (!path.exists()) {
            path.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.putExtra(INTENT_EXTRA_KEY_PICK_TYPE, 7);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, 7);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以使用的相册");
        }
    }

    // 拍照
    private void cameraPicture() {
        // The camera writes into a new file in the temp directory whose path is kept in
        // mTempPictureName, because onActivityResult reads it back from there for request code 8.
        File path = new File(TEMP_LOCATION);
        if (!path.exists()) {
            path.mkdirs();
        }
        mTempPictureName = getTempPictureName(path);
        File file = new File(mTempPictureName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(INTENT_EXTRA_KEY_PICK_TYPE, 8);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            startActivityForResult(intent, 8);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以使用的照相机");
        }
    }

    /**
     * Builds IMG_TEXT_ followed by the date and time to the second and .jpg; if that file exists,
     * suffixes -1 up to -99 are tried and the first free one is used. If all are taken the base
     * name is returned.
     */
    private String getTempPictureName(File directory) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG_TEXT'_yyyyMMdd_HHmmss");
        String temporaryFileName = directory + "/" + format.format(date);
        File checkFile = new File(temporaryFileName + EXTEND_NAME);
        if (checkFile.exists()) {
            for (int n = 1; n < 100; n++) {
                File checkFile1 = new File(temporaryFileName + "-" + n + EXTEND_NAME);
                if (!checkFile1.exists()) {
                    temporaryFileName = temporaryFileName + "-" + n;
                    break;
                }
            }
        }
        return temporaryFileName + EXTEND_NAME;
    }

    /**
     * Comment send flow: no login or no channel opens login for result, a channel without a mobile
     * number shows the bind prompt, and non-empty text or a pending photo is sent. A photo is
     * uploaded first; otherwise the text goes out as type 1.
     */
    public void sendCmt() {
        WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
        if (UserSession.isLoggedOut() || weMediaChannel == null) {
            ModuleRouter.openForResult(this, 100, "settings", "login", null);
            return;
        }
        if (TextUtils.isEmpty(weMediaChannel.getMobile())) {
            bindPhone();
            return;
        }
        String content = chatLayout.getContent();
        if (!TextUtils.isEmpty(content) || mPhoto != null) {
            hideKeyBoard();
            chatLayout.setSending(true);
            if (mPhoto == null) {
                sendCmtRequest(chatLayout.getContent(), 1);
            } else {
                uploadImage(mPhoto);
            }
            return;
        }
        ToastUtil.show("评论内容不能为空");
    }

    /**
     * Adds a long-pressed user as a mention unless the nick name is already mentioned in the text,
     * then focuses the input and shows the keyboard.
     */
    public void onLongClickMention(ChatUser chatUser) {
        if (chatUser != null && !TextUtils.isEmpty(chatUser.getUser_id()) && !TextUtils.isEmpty(chatUser.getNick_name())) {
            List<String> list = chatLayout.editText.getMentionNames(true);
            if (!list.contains(chatUser.getNick_name())) {
                mentionUserList.add(chatUser);
                chatLayout.editText.append(getString(R.string.mention_template, chatUser.getNick_name()));
            }
            chatLayout.editText.requestFocus();
            showKeyBoard();
        }
    }

    /**
     * Joins the user ids for the mentions still present in the text, comma-separated, taking the
     * first stored user with each nick name. Example: mentions A and B stored as u1 and u2 give
     * "u1,u2"; mentions deleted from the text are not included.
     */
    private String getReceive_id() {
        StringBuilder builder = new StringBuilder();
        List<String> list = chatLayout.editText.getMentionNames(true);
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    for (int j = 0; j < mentionUserList.size(); j++) {
                        if (list.get(i).equals(mentionUserList.get(j).getNick_name())) {
                            builder.append(mentionUserList.get(j).getUser_id());
                            if (i != size - 1) {
                                builder.append(",");
                            }
                            break;
                        }
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Builds the extension JSON with the own member id, the uploaded image URL and, when enabled
     * and known, the province of the last location. The send result is handled on the main thread
     * and dropped after destroy.
     */
    private void sendCmtRequest(String content, int type) {
        if (UserSession.isLoggedOut()) {
            ModuleRouter.open(this, "settings", "login", null);
            return;
        }
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("uuid", ChatRoomManager.myMid);
            extJson.put("image", mImageUrl);
            if (sendWithLocation) {
                AMapLocation loc = LocationManager.getInstance().getLastLocation();
                if (loc != null) {
                    extJson.put("location", loc.getProvince());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any result clears the mentions, ends the sending state and hides the keyboard; only
        // result 0 clears the picture and text, so a failed send keeps the draft for another try.
        ChatApi.sendMsg(roomId, content, type, getReceive_id(), extJson.toString(), o ->
                Observable.just(o).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer error) {
                                mentionUserList.clear();
                                chatLayout.setSending(false);
                                hideKeyBoard();
                                if (error == 0) {
                                    mImageUrl = "";
                                    mPhoto = null;
                                    chatLayout.removePic();
                                    chatLayout.clearContent();
                                }
                            }
                        }), this::bindPhone);
    }

    /**
     * Hops to the main thread so it can be passed as a callback invoked from other threads; the
     * confirm button opens the bind screen for result with its own request code and tag.
     */
    public void bindPhone() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        DialogUtils.showTwoButtonDialog(LiveRoomActivity.this, getString(R.string.comment_remind_title), getString(R.string.comment_remind_subtitle),
                                getString(R.string.commit_btn_txt3), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle args = new Bundle();
                                        args.putInt("EXTRA_INVOKE_TAG", 275);
                                        ModuleRouter.openForResult(LiveRoomActivity.this, 99, "settings", "bind", args);
                                    }
                                }, getString(R.string.dialog_button_cancel), null);
                    }
                });
    }

    /**
     * A ClearEvent finishes the one-key login authorization screen.
     */
    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    // 上传图片
    private void uploadImage(Bitmap photo) {
        // Uploads the bitmap as a string. A non-empty returned URL clears mPhoto and sends the
        // comment as type 7 when there is no text or type 2 with text; an empty URL or an error
        // restores the keyboard and ends the sending state.
        String data = ActivityUtil.bitmapToString(photo);
        ApiFactory.getDefaultApi().uploadImage(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<ModelBase<ImageURL>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.comment_image_error);
                        showKeyBoard();
                        chatLayout.setSending(false);
                    }

                    @Override
                    public void onNext(ModelBase<ImageURL> modelBase) {
                        mImageUrl = modelBase.getData().getImgurl();
                        if (!TextUtils.isEmpty(mImageUrl)) {
                            mPhoto = null;
                            if (TextUtils.isEmpty(chatLayout.getContent())) {
                                sendCmtRequest("", 7);
                            } else {
                                sendCmtRequest(chatLayout.getContent(), 2);
                            }
                        } else {
                            ToastUtil.show(R.string.comment_image_error);
                            showKeyBoard();
                            chatLayout.setSending(false);
                        }
                    }
                }
        );
    }

    /**
     * Starts the system crop activity on the given image, writing a JPEG to the fixed crop file
     * instead of returning data. Only type 9 launches it, with a 4:3 aspect and 800 by 600 output,
     * under request code 10; other types do nothing.
     */
    private void startPhotoCrop(Uri uri, int type) {
        if (uri != null) {
            // 调用系统裁剪
            String CROP_ACTION = "com.android.camera.action.CROP";
            String CROP = "crop";
            String SCALE = "scale";
            String TRUE_STRING = "true";
            String ASPECT_X = "aspectX";
            String ASPECT_Y = "aspectY";
            String OUTPUT_X = "outputX";
            String OUTPUT_Y = "outputY";
            String RETURN_DATA = "return-data";
            String OUTPUT_FORMAT = "outputFormat";
            String NO_FACE_DETEC = "noFaceDetection";
            int CHANNEL_ICON_ASPECTX = 4;
            int CHANNEL_ICON_ASPECTY = 3;
            int CHANNEL_ICON_OUTPUTX = 800;
            int CHANNEL_ICON_OUTPUTY = 600;
            Intent intent = new Intent(CROP_ACTION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(CROP, TRUE_STRING);
            intent.putExtra(SCALE, true);
            intent.putExtra(NO_FACE_DETEC, true);
            intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(RETURN_DATA, false);
            mTmpFileUri = Uri.parse("file:///" + CROP_TEMP_LOCATION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpFileUri);
            switch (type) {
                case 9:
                    //图片大约是800x600
                    intent.putExtra(ASPECT_X, CHANNEL_ICON_ASPECTX);
                    intent.putExtra(ASPECT_Y, CHANNEL_ICON_ASPECTY);
                    intent.putExtra(OUTPUT_X, CHANNEL_ICON_OUTPUTX);
                    intent.putExtra(OUTPUT_Y, CHANNEL_ICON_OUTPUTY);
                    startActivityForResult(intent, 10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes the crop output and the camera file after a successful decode; the gallery original
     * is not touched.
     */
    private void deleteTempFiles() {
        File file = new File(CROP_TEMP_LOCATION);
        if (file.exists()) {
            file.delete();
        }
        if (mTempPictureName != null) {
            File f = new File(mTempPictureName);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Asks the media scanner to index the camera file as JPEG.
     */
    private void runMediaScanner() {
        String[] path = new String[]{mTempPictureName};
        String[] mimeType = new String[]{"image/jpeg"};
        MediaScannerConnection.scanFile(this, path, mimeType, null);
    }

    /**
     * Handles three results: login for a pending comment, gallery or camera images that are then
     * cropped, and the crop result that becomes the pending comment picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_COMMENT == requestCode && Activity.RESULT_OK == resultCode) {
            sendCmt();
            return;
        }
        // A cancelled gallery, camera or crop request reopens the keyboard after 300 ms and stops;
        // the input is restored without any picture.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 8 || requestCode == 7 || requestCode == 10) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyBoard();
                    }
                }, 300);
            }
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mTempPictureName != null) {
                File file = new File(mTempPictureName);
                if (file.exists()) {
                    runMediaScanner();
                }
            }
        } else {
            // The gallery gives the image URI in data, while the camera result is read from the
            // file named in cameraPicture; both are then cropped with type 9.
            Uri uri = null;
            switch (requestCode) {
                case 7:// 选择图片
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
                case 8:// 拍照
                    if (!TextUtils.isEmpty(mTempPictureName)) {
                        uri = Uri.fromFile(new File(mTempPictureName));
                    }
                    break;
            }

            switch (requestCode) {
                case 7:
                case 8:
                    startPhotoCrop(uri, 9);
                    break;
                default:
                    // Every other request code, including the crop's 10, falls here; the image is
                    // decoded from mTmpFileUri, but only request code 10 turns it into the pending
                    // picture before temp files are deleted.
                    if (data != null) {
                        Bitmap photo = null;
                        try {
                            InputStream in = getContentResolver().openInputStream(mTmpFileUri);
                            try {
                                photo = BitmapFactory.decodeStream(in);
                            } finally {
                                if (in != null) {
                                    in.close();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (photo != null) {
                            if (requestCode == 10) {
                                // The picture is compressed before it is stored and shown, and the
                                // keyboard reopens after 300 ms.
                                mPhoto = ActivityUtil.compressBitmap(photo);
                                chatLayout.setImage(mPhoto);
                                Handler ha = new Handler();
                                ha.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showKeyBoard();
                                    }
                                }, 300);
                            }
                            deleteTempFiles();
                        }
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Swaps the bottom bar for the reply layout and opens the keyboard, and may suppress the
     * subscribe prompt like a like tap does.
     */
    public void onClickXplBtn(View view) {
        bottomBar.setVisibility(View.GONE);
        chatLayout.setVisibility(View.VISIBLE);
        showKeyBoard();
        checkNeedShowToast();
        QHStatAgent.onEvent(this, "detail_live_writecomment_click");
        ActionLogger.log("detail_live_writecomment_click");
    }

    /**
     * A tap between 26 and 29 counted seconds cancels the 30-second prompt; taps before or after
     * that window leave it alone.
     */
    private void checkNeedShowToast() {
        if (liveRoomStayDuration > 25 && liveRoomStayDuration < 30) {
            needShowToast = false;
        }
    }

    // ---------------------------------------销毁---------------------------------
    private void destroyVideoUI() {
        // Removes the error and completion callbacks that initVideoUI added to the shared player,
        // so it no longer calls into this activity.
        LiveVideoPlayer.getInstance().removeErrorCallback(errorAction);
        LiveVideoPlayer.getInstance().getEventSubject().removeCompletionAction(onCompletionAction);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * toggleSoftInput switches the keyboard state, so calling this while the keyboard is already
     * open closes it.
     */
    final void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Focuses the reply input when nothing has focus so there is a window token to close the
     * keyboard from; any exception from the call is printed and ignored.
     */
    private void hideKeyBoard() {
        if (this.getCurrentFocus() == null) {
            chatLayout.focusInput();
        }
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------字幕--------------------
    private void requestReplaySubTitle() {
        // Fetches replay captions, turns them into a second-to-line map plus the text list, fills
        // the subtitle list and then follows the player position every 500 ms to scroll to the
        // matching line.
        ApiFactory.getApi(LiveApi.class).getCaption(roomId).subscribeOn(Schedulers.io())
                .flatMap(new Func1<ModelBase<List<SubtitleItem>>, Observable<Pair<TreeMap<Integer, Integer>, ArrayList<String>>>>() {
                    @Override
                    public Observable<Pair<TreeMap<Integer, Integer>, ArrayList<String>>> call(ModelBase<List<SubtitleItem>> srtDataModelBase) {
                        return getSRTData(srtDataModelBase);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Pair<TreeMap<Integer, Integer>, ArrayList<String>>>() {
                            @Override
                            public void call(final Pair<TreeMap<Integer, Integer>, ArrayList<String>> it) {
                                if (subtitleAdapter != null && subtitleRecyleview != null) {
                                    subtitleAdapter.addSubtitles(it.second);
                                    subtitleRecyleview.scrollToSubtitle(0, 0);
                                    positionSubscription = positionObserver().subscribe(new Action1<Pair<Integer, Integer>>() {
                                        @Override
                                        public void call(Pair<Integer, Integer> pos) {
                                            updateProgress(pos.first, pos.second, it.first);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }


    /**
     * Looks up the line for the current second. Example: with the map from getSRTData, position
     * 3500 ms gives key 3; seconds without an entry leave the scroll unchanged.
     */
    private void updateProgress(Integer duration, Integer currentPosition, TreeMap<Integer, Integer> map) {
        Logger.d("=====handler  currentPosition" + currentPosition);
        if (map != null && subtitleRecyleview != null) {
            Integer key = map.get(currentPosition / 1000);
            if (key != null) {
                subtitleRecyleview.scrollToSubtitle(key, 0);
            }
        }
    }

    /**
     * Polls the shared player every 500 ms on the computation scheduler, delivers duration and
     * position on the main thread and skips samples until a duration above 0 is known.
     * Backpressure drops ticks, and the stream ends at the Rx activity's destroy.
     */
    private Observable<Pair<Integer, Integer>> positionObserver() {
        if (positionObservable == null) {
            positionObservable = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) ActivityUtil.getRxActivity(this)).bindUntilEvent(ActivityEvent.DESTROY))
                    .map(new Func1<Long, Pair<Integer, Integer>>() {
                        @Override
                        public Pair<Integer, Integer> call(Long it) {
                            return new Pair<>(LiveVideoPlayer.getInstance().getDuration(),
                                    LiveVideoPlayer.getInstance().getCurrentPosition());
                        }
                    })
                    .filter(new Func1<Pair<Integer, Integer>, Boolean>() {
                        @Override
                        public Boolean call(Pair<Integer, Integer> it) {
                            return it.first > 0;
                        }
                    }).onBackpressureDrop();
        }
        return positionObservable;
    }

    /**
     * Maps each whole second to the index of the caption that starts after it. Example: delays
     * 2000 and 5000 ms give seconds 0 and 1 to index 0 and seconds 2, 3 and 4 to index 1. Times
     * that do not increase add no entries.
     */
    public Observable<Pair<TreeMap<Integer, Integer>, ArrayList<String>>> getSRTData(ModelBase<List<SubtitleItem>> listModelBase) {
        int lastTime = 0;
        int nowTime = -1;
        TreeMap<Integer, Integer> srt_map = new TreeMap<>();
        ArrayList<String> srtList = new ArrayList<>();
        if (listModelBase.getErrno() == 0) {
            List<SubtitleItem> subtitles = listModelBase.getData();
            if (subtitles != null && subtitles.size() > 0) {
                for (int i = 0; i < subtitles.size(); i++) {
                    SubtitleItem item = subtitles.get(i);
                    if (item != null) {
                        String text = item.getCaption();
                        String delaytime = item.getDelay_time();
                        if (text != null && !TextUtils.isEmpty(text) && delaytime != null) {
                            srtList.add(text);
                            nowTime = Integer.parseInt(delaytime) / 1000;
                            if (nowTime > 0 && nowTime > lastTime) {
                                for (int j = lastTime; j < nowTime; j++) {
                                    srt_map.put(j, i);
                                }
                            }
                        }
                    }
                    lastTime = nowTime;
                }
            }
        }
        return Observable.just(new Pair<>(srt_map, srtList));
    }

    // --------------------------------------- 封装view----------------------------
    private void hideStatusBar() {
        // Runs when the player controls hide: counters reappear with a fade-in outside portrait
        // unless both are hidden.
        if (like_num.getVisibility() == View.GONE && watch_num.getVisibility() == View.GONE) {
            sub_area.setVisibility(View.GONE);
        } else {
            if (!isScreenPortrait()) {
                sub_area.setVisibility(View.VISIBLE);
                sub_area.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_in));
            }
        }
    }

    /**
     * Hides the counter area with a fade-out; called at start-up and whenever the player controls
     * are shown.
     */
    private void showStatusBar() {
        sub_area.setVisibility(View.GONE);
        sub_area.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_out));
    }

    /**
     * Toolbar and divider are shown while loading or on errors and hidden once room info has
     * loaded.
     */
    private void showToolbar() {
        mToolBar2.setVisibility(View.VISIBLE);
        toolbar_divider.setVisibility(View.VISIBLE);
    }

    private void hideToolbar() {
        mToolBar2.setVisibility(View.GONE);
        toolbar_divider.setVisibility(View.GONE);
    }

    /**
     * Only the exact string "1" means portrait; null or any other value does not.
     */
    private boolean isScreenPortrait() {
        return "1".equals(screen_portrait) ? true : false;
    }
}
