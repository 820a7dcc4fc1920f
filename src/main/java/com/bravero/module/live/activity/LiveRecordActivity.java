/*
 * Runs the broadcaster's setup screen and the live session that follows, streaming from the phone
 * camera or from a chosen external device. While the preview runs, the screen gathers a title, up
 * to three topics, an optional cropped cover, location, anti-shake, beauty, orientation and one
 * share target. Starting calls LiveRepository.createLive. The stored liveCreateResult then passes
 * through startRecordStream, forceShare and, once any share returns, startLandscape, which leads
 * to pushStream. In device mode the phone instead polls the server until the device is live and
 * shows a separate panel. Ending goes through endLive and stopLiving, which show statistics and
 * register any local recording.
 */
package com.bravero.module.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqShare;
import com.bravero.account.oauth2.qq.QqShareHelper;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WeChatShareHelper;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.callback.LiveErrorException;
import com.bravero.common.videosdk.callback.LiveRepository;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.record.LiveListener;
import com.bravero.common.videosdk.record.LiveRecordManager;
import com.bravero.common.videosdk.model.LiveCreateResult;
import com.bravero.common.videosdk.model.LiveEndResult;
import com.bravero.common.videosdk.model.LiveShakeVerify;
import com.bravero.common.videosdk.model.LiveTopic;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.common.videosdk.videoplayer.clearscreen.ClearEventListener;
import com.bravero.common.videosdk.videoplayer.clearscreen.ClearSlideable;
import com.bravero.router.UrlOpener;
import com.bravero.logger.Logger2;
import com.bravero.module.live.R;
import com.bravero.module.live.event.LiveEvents;
import com.bravero.module.live.manager.LiveStateManager;
import com.bravero.module.live.live_room.LiveRoomActivity;
import com.bravero.module.live.model.LiveDevice;
import com.bravero.module.live.video_player.BackButtonDecorator;
import com.bravero.module.live.video_player.FavorDecorator;
import com.bravero.module.live.video_player.CommentListDecorator;
import com.bravero.module.live.video_player.NetSpeedDecorator;
import com.bravero.module.live.video_player.RecordingInfoDecorator;
import com.bravero.module.live.video_player.ToolbarDecorator;
import com.qihoo.livecloud.hc.HCCameraSurfaceRenderer;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.HistoryListener;
import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.config.AppConfig;
import common.utils.widget.base.BaseActivity;
import common.utils.eventbus.QEventBus;
import common.utils.location.LocationManager;
import common.utils.model.LiveInfo;
import common.utils.model.ModelBase;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.FileUriUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.statusbar.StatusBarUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.DataReport;
import common.utils.widget.FlowLayout;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RouterExport
public class LiveRecordActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    /**
     * Crop ratio 16:9 for the cover. With the output size below, 800 / 16 = 50 and 450 / 9 = 50,
     * so the requested output size matches the ratio exactly.
     */
    private static final int LIVE_AVATAR_ASPECTX = 16; // 截取的水平宽度比
    private static final int LIVE_AVATAR_ASPECTY = 9; // 截取的垂直高度比

    private static final int LIVE_AVATAR_OUTPUTX = 800; // 截取后的照片宽度
    private static final int LIVE_AVATAR_OUTPUTY = 450; // 截取后的照片高度

    /**
     * Extra keys and the action string handed to the system crop activity in startPhotoCrop.
     */
    private final static String CROP = "crop";
    private final static String CROP_ACTION = "com.android.camera.action.CROP";
    private final static String OUTPUT_X = "outputX";
    private final static String OUTPUT_Y = "outputY";
    private final static String SCALE = "scale";
    private final static String RETURN_DATA = "return-data";
    private final static String OUTPUT_FORMAT = "outputFormat";
    private final static String TRUE_STRING = "true";

    private final static String NO_FACE_DETEC = "noFaceDetection";
    private final static String ASPECT_X = "aspectX";
    private final static String ASPECT_Y = "aspectY";
    private static final String EXTEND_NAME = ".jpg";
    /**
     * Scratch directory for camera photos. CROP_TEMP_LOCATION is the fixed file the crop activity
     * writes to; it is read back for request code 3 and deleted by deleteTempFiles.
     */
    private static final String TEMP_LOCATION = AppConfig.rootDirName + "tmp/";
    private static final String CROP_TEMP_LOCATION = TEMP_LOCATION + "crop.jpg";

    /**
     * Prefix put before every topic name shown in a chip. deleteTopic and updateAddTopicBtnStatus
     * compare full chip text, so the prefix must be the same everywhere a chip is built or
     * matched.
     */
    public static final String TOPIC_PLACEHOLDER = "# ";

    private ViewGroup rootView;

    Button btnStartLive;

    FrameLayout surfaceView_container;

    ImageView ivClose;

    ImageView ivCamera;

    EditText etAddLiveTitle;

    View liveBgMask;

    ImageView ivLiveAvatar;
    CheckBox live_meiyan;

    View layoutStartLiveArea;

    CheckBox live_shake;

    CheckBox live_rotate;

    private ImageView ivShopping;

    CheckBox rbShareCircle;

    CheckBox rbShareWx;

    CheckBox rbShareWeibo;

    CheckBox rbShareQq;

    CheckBox rbShareQzone;

    TextView tvLocation;

    RelativeLayout picLayout;

    RelativeLayout picLayoutAddImg;

    ImageButton ivDel;

    FlowLayout liveAddLayoutRecommend;

    FlowLayout liveAddLayout;

    View countDownArea;

    ImageView countDownNum;

    ImageView landscapeImg;

    ImageView portraitImg;

    RelativeLayout landscapeArea;

    private CheckBox cb_live_device_choose;

    private TextView tv_live_device_choose;

    LinearLayout live_device_layout;

    TextView tv_share_title;

    ViewStub layoutIntroLiveVideoBackup;

    private View addTopicView;
    /**
     * topicList holds the chosen topics, and the add paths refuse a fourth. layoutTopics holds
     * three reusable chip views for them, built in initView; a chip counts as free while its text
     * is empty.
     */
    private ArrayList<LiveTopic> topicList = new ArrayList<>();
    ArrayList<View> layoutTopics = new ArrayList<>();
    /**
     * recommendTopicsLayout holds three recommendation chip views. recommendTopicList holds the
     * server topics in the order they were loaded, and chip i reads entry i.
     */
    ArrayList<View> recommendTopicsLayout = new ArrayList<>();
    private ArrayList<LiveTopic> recommendTopicList = new ArrayList<LiveTopic>();

    View liveRecordFinishedView;

    ViewStub liveRecordFinishedViewStub;
    ViewStub liveRecordFinishedProfessionViewStub;

    View liveRecordFinishedProfessionView;

    private Dialog errorDialog;
    /**
     * Null between releaseLiveRecordManger and initLiveRecordManger, so callers that can run after
     * a release check it first.
     */
    LiveRecordManager liveRecordManager;
    GLSurfaceView surfaceView;
    /**
     * Set by startRecordStream from either a newly created live or an appointment. Share info, the
     * chat room, push and end calls read it.
     */
    private LiveCreateResult liveCreateResult;
    DecoratorContainer decoratorContainer;
    private AMapLocation location;

    private ShareInfo mShareInfo;

    /**
     * Resource id of the single checked share box, or -1 for none. forceShare branches on it.
     */
    int shareCheckBox = -1;
    /**
     * Toggled by the location label and passed to createLive to say whether the location is
     * attached.
     */
    private boolean hasLocation;
    private ProgressDialog progressDialog;
    /**
     * Layout params for chosen-topic chips in liveAddLayout; recommendLp is for the recommendation
     * row. Both are built in initView and must exist before addTopics runs.
     */
    ViewGroup.MarginLayoutParams lp;
    ViewGroup.MarginLayoutParams recommendLp;

    private AlertDialog mobileNetworkDialog;
    private Bitmap mLiveAvatarBitmap;
    /**
     * Absolute path of the latest camera output file, built by getTempPictureName. It is read when
     * the camera returns, by the media scan on cancel, and by deleteTempFiles.
     */
    private String mTempPictureName;
    /**
     * file URI of CROP_TEMP_LOCATION, set in startPhotoCrop. The crop result is decoded from this
     * URI, not from the returned intent.
     */
    private Uri mTmpFileUri;
    private String mLiveDesc;
    /**
     * True between onResume and onPause. The countdown advances only while it is true, so leaving
     * the screen holds the count.
     */
    private boolean isStart;
    /**
     * Set when a share is launched before going live. Cleared by whichever of onResume or the
     * share callbacks continues the start flow first.
     */
    private boolean isForceShare = false;
    float meiYanIndex = 0.7f;
    /**
     * Id of the device that will stream. It comes from the launch intent, the stored choice or the
     * device picker, and becomes an empty string when the phone streams.
     */
    private String mid = null;//设备id
    //失败的时候重试设备直播状态次数
    private int requestCount = 0;
    private boolean isFromDeviceUse = false;
    /**
     * Set when the publisher reports status 2; only after that does a long pause end the stream in
     * onResume.
     */
    private boolean isStartLiving = false;
    private boolean fromPause = false;
    //暂停时间 秒
    private long pauseStartTime = 0;
    private long pauseEndTime = 0;
    /**
     * Pause limit in seconds, 60 * 5 = 300. Paused at second 1000 and resumed at 1301 gives 301 >
     * 300, so the stream is closed. Resuming at 1300 gives exactly 300, and the stream continues.
     */
    private static final long TimeOut = 60 * 5;
    /**
     * Skips resumePreview on the first onResume, since the preview is started by the permission
     * callback instead.
     */
    private boolean isFirstIn = true;
    /**
     * Last configuration orientation seen, used only to log each real change once.
     */
    private int orientation;
    /**
     * True for landscape streaming. Set by the rotate toggle or from an appointment's screen
     * field, and read by startPreview, createLive, startLandscape, pushStream and the comment list
     * decorator.
     */
    private boolean isHorizontal = false;
    private String gid;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both extras are added only when id and topic are non-null. setContentView then preselects
     * that topic through addTopics.
     */
    public static void startActivity(Context context, String id, String topic) {
        Intent intent = new Intent(context, LiveRecordActivity.class);
        if (id != null && topic != null) {
            intent.putExtra("id", id);
            intent.putExtra("topic", topic);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Binds the views and wires the setup screen, and the order matters. initView must fill the
     * chip lists before the intent topic is added. initLiveRecordManger must create the manager
     * before startCameraPreview, because its permission callback finishes the activity when the
     * manager is null.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_record);

        surfaceView_container = (FrameLayout) findViewById(R.id.surfaceView_container);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        liveBgMask = findViewById(R.id.live_bg_mask);
        ivLiveAvatar = (ImageView) findViewById(R.id.iv_live_avatar);
        etAddLiveTitle = (EditText) findViewById(R.id.et_add_live_title);
        btnStartLive = (Button) findViewById(R.id.btn_start_live);
        layoutStartLiveArea = findViewById(R.id.layout_start_live_area);
        live_shake = (CheckBox) findViewById(R.id.live_shake);
        live_meiyan = (CheckBox) findViewById(R.id.live_meiyan);
        live_rotate = (CheckBox) findViewById(R.id.live_rotate);
        ivShopping = (ImageView) findViewById(R.id.iv_shopping);

        rbShareCircle = (CheckBox) findViewById(R.id.rb_share_circle);
        rbShareWx = (CheckBox) findViewById(R.id.rb_share_wx);
        rbShareWeibo = (CheckBox) findViewById(R.id.rb_share_weibo);
        rbShareQq = (CheckBox) findViewById(R.id.rb_share_qq);
        rbShareQzone = (CheckBox) findViewById(R.id.rb_share_qzone);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        picLayout = (RelativeLayout) findViewById(R.id.pic_layout);
        picLayoutAddImg = (RelativeLayout) findViewById(R.id.pic_layout_add_img);

        ivDel = (ImageButton) findViewById(R.id.iv_del);
        liveAddLayoutRecommend = (FlowLayout) findViewById(R.id.live_add_layout_recommend);
        liveAddLayout = (FlowLayout) findViewById(R.id.live_add_layout);
        countDownArea = findViewById(R.id.countdown_area);
        countDownNum = (ImageView) findViewById(R.id.countdown_num_img);
        landscapeImg = (ImageView) findViewById(R.id.landscape_img);
        portraitImg = (ImageView) findViewById(R.id.portrait_img);
        landscapeArea = (RelativeLayout) findViewById(R.id.landscape_area);
        cb_live_device_choose = (CheckBox) findViewById(R.id.cb_live_device_choose);
        tv_live_device_choose = (TextView) findViewById(R.id.tv_live_device_choose);
        live_device_layout = (LinearLayout) findViewById(R.id.live_device_layout);
        tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        layoutIntroLiveVideoBackup = (ViewStub) findViewById(R.id.layout_intro_live_video_backup);

        live_device_layout.setVisibility(View.GONE);

        tv_live_device_choose.setOnClickListener(v -> {
            onDeviceChoose();
        });

        cb_live_device_choose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDeviceCheckboxChoose();
        });

        live_rotate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRotateChange();
        });

        ivShopping.setOnClickListener(v -> {
            UrlOpener.openUrl(this, "live", "show_window", null);
        });

        // A launch with both mid and sn opens in device mode. The device is preselected and the
        // device list query below is skipped.
        if (getIntent() != null) {
            String mid = getIntent().getStringExtra("mid");
            String sn = getIntent().getStringExtra("sn");
            if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(sn)) {
                isFromDeviceUse = true;
                tv_live_device_choose.setText("使用设备" + sn + "直播");
                this.mid = mid;
                live_device_layout.setVisibility(View.VISIBLE);
                cb_live_device_choose.setChecked(true);
                tv_share_title.setVisibility(View.GONE);
            }
        }

        if (!isFromDeviceUse) {
            isShowLiveDeviceChoose();
        }

        ivCamera.setOnClickListener(v -> onSwitchCamera());

        ivClose.setOnClickListener(v -> {
            onExit();
        });

        btnStartLive.setOnClickListener(v -> onStartLive());

        // Registration lets TopicEvent posts reach onEventMainThread; finishConfig unregisters.
        QEventBus.getEventBus().register(this);

        initView();

        initLiveRecordManger();

        startCameraPreview();

        liveRecordFinishedViewStub = (ViewStub) findViewById(R.id.layout_live_record_finished);
        liveRecordFinishedProfessionViewStub = (ViewStub) findViewById(R.id.layout_live_record_finished_profession);

        getLastYuYue();

        getAntiShakeVerify();

        initCheckBoxListener();

        String id = getIntent().getStringExtra("id");
        String topic = getIntent().getStringExtra("topic");
        if (id != null && topic != null) {
            addTopics(id, topic);
        }

        // The location is stored only when this callback runs. createLive receives whatever value
        // is stored by then, which may still be null.
        LocationManager.getInstance().requestLocation(() -> {
            location = LocationManager.getInstance().getLastLocation();
        });
    }

    /**
     * Checked means portrait with no padding. Unchecked means landscape with 146dp of padding on
     * each side of the start area. isHorizontal is read later by the live creation and push steps.
     */
    private void onRotateChange() {
        if (live_rotate.isChecked()) {
            isHorizontal = false;
            layoutStartLiveArea.setPadding(0, 0, 0, 0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            layoutStartLiveArea.setPadding(DensityUtils.dp2px(146.0F), 0, DensityUtils.dp2px(146.0F), 0);
            isHorizontal = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Device mode shows the camera-off icon and unchecks beauty. setChecked does not fire the
     * beauty click listener, so only the box state changes here.
     */
    private void onDeviceCheckboxChoose() {
        if (cb_live_device_choose.isChecked()) {
            ToastUtil.show("已选择设备发起直播");
            ivCamera.setImageResource(R.drawable.icon_live_camera_off);
            live_meiyan.setChecked(false);
        } else {
            ToastUtil.show("已选择手机发起直播");
            ivCamera.setImageResource(R.drawable.icon_live_camera);
            live_meiyan.setChecked(true);
        }
    }

    //查看是否展示选择设备发起直播
    private void isShowLiveDeviceChoose() {
        // Shows the device row only when the account has devices. Errors are ignored, which leaves
        // the row hidden as set in setContentView.
        ApiClientFactory.getApi(com.bravero.module.live.LiveApi.class).getLiveDevices()
                .map(ModelBase::getData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<LiveDevice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<LiveDevice> liveDevices) {
                        if (liveDevices != null && liveDevices.size() > 0) {
                            // With one device there is nothing to pick, so the label is not
                            // clickable. With several, it is underlined and opens the picker.
                            if (liveDevices.size() == 1) {
                                tv_live_device_choose.setClickable(false);
                            } else {
                                tv_live_device_choose.setClickable(true);
                                tv_live_device_choose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                                tv_live_device_choose.getPaint().setAntiAlias(true);//抗锯齿
                            }
                            // Runs only when mid already holds a value. A stored choice is read as
                            // "mid/sn": for "abc/SN1" the split gives abc and SN1, the label shows
                            // SN1 and mid becomes abc. Fewer than two parts leaves the label
                            // unchanged.
                            if (mid != null && !TextUtils.isEmpty(AppConfigStore.getUseLiveDevice())) {
                                String[] split = AppConfigStore.getUseLiveDevice().split("/");
                                if (split != null && split.length > 1) {
                                    tv_live_device_choose.setText("使用设备" + split[1] + "直播");
                                    cb_live_device_choose.setChecked(false);
                                    mid = split[0];
                                }
                            } else {
                                tv_live_device_choose.setClickable(true);
                                tv_live_device_choose.setText("请选择设备");
                            }
                            live_device_layout.setVisibility(View.VISIBLE);
                            tv_share_title.setVisibility(View.GONE);
                        } else {
                            live_device_layout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //打开选则直播设备界面
    private void onDeviceChoose() {
        // Marks the live state active before leaving for the picker; finishConfig clears it. The
        // picker's reply arrives as request code 20 in onActivityResult.
        LiveStateManager.getInstance().setStatus(true);
        Intent intent = new Intent(this, MyLiveDeviceActivity.class);
        startActivityForResult(intent, 20);
    }

    /**
     * 初始化分享checkbox监听
     */
    private void initCheckBoxListener() {
        // Checking one share box unchecks the other four. Unchecking the selected box sets
        // shareCheckBox to -1, which forceShare reads as no share.
        rbShareCircle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // shareCheckBox is updated before the other boxes are unchecked. Their listeners
                // then see isChecked false with a different id stored, so they leave it alone
                // instead of resetting it to -1.
                shareCheckBox = R.id.rb_share_circle;
                rbShareCircle.setChecked(true);
                rbShareWx.setChecked(false);
                rbShareWeibo.setChecked(false);
                rbShareQq.setChecked(false);
                rbShareQzone.setChecked(false);
            } else if (shareCheckBox == R.id.rb_share_circle) {
                shareCheckBox = -1;
            }
        });

        rbShareWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareCheckBox = R.id.rb_share_wx;
                rbShareCircle.setChecked(false);
                rbShareWx.setChecked(true);
                rbShareWeibo.setChecked(false);
                rbShareQq.setChecked(false);
                rbShareQzone.setChecked(false);
            } else if (shareCheckBox == R.id.rb_share_wx) {
                shareCheckBox = -1;
            }
        });
        rbShareWeibo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareCheckBox = R.id.rb_share_weibo;
                rbShareCircle.setChecked(false);
                rbShareWx.setChecked(false);
                rbShareWeibo.setChecked(true);
                rbShareQq.setChecked(false);
                rbShareQzone.setChecked(false);
            } else if (shareCheckBox == R.id.rb_share_weibo) {
                shareCheckBox = -1;
            }
        });
        rbShareQq.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareCheckBox = R.id.rb_share_qq;
                rbShareCircle.setChecked(false);
                rbShareWx.setChecked(false);
                rbShareWeibo.setChecked(false);
                rbShareQq.setChecked(true);
                rbShareQzone.setChecked(false);
            } else if (shareCheckBox == R.id.rb_share_qq) {
                shareCheckBox = -1;
            }
        });

        rbShareQzone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareCheckBox = R.id.rb_share_qzone;
                rbShareCircle.setChecked(false);
                rbShareWx.setChecked(false);
                rbShareWeibo.setChecked(false);
                rbShareQq.setChecked(false);
                rbShareQzone.setChecked(true);
            } else if (shareCheckBox == R.id.rb_share_qzone) {
                shareCheckBox = -1;
            }
        });
    }

    /**
     * Fills the default title and builds three hidden chip views for chosen topics and three for
     * recommendations. It also wires the setup toggles and loads the recommended topics. Both chip
     * lists hold exactly three entries, and later code indexes 0 to 2 directly.
     */
    private void initView() {
        // The default title is the channel name plus a suffix. It expects the stored channel and
        // its auth object to exist.
        String autoTitle = WeMediaChannelStore.getInstance().getWeMediaChannel().getAuth().getT_name() + "正在直播";
        etAddLiveTitle.setText(autoTitle);
        etAddLiveTitle.setSelection(autoTitle.length());
        lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        liveAddLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            final View layoutTopic = View.inflate(this, R.layout.layout_start_live_add_item, null);
            layoutTopic.findViewById(R.id.live_topic_bg).setBackgroundResource(0);
            layoutTopic.findViewById(R.id.live_topic_bg).setPadding(0, 0, 0, 0);
            final TextView tvTopic = (TextView) layoutTopic.findViewById(R.id.layout_start_live_area);
            tvTopic.setText("");
            layoutTopic.findViewById(R.id.layout_start_live_area_img_left).setVisibility(View.GONE);
            layoutTopic.findViewById(R.id.layout_start_live_area_img_right).setVisibility(View.VISIBLE);
            // Tapping a chosen chip removes it. The topic is dropped from topicList using the
            // prefixed text, so deleteTopic must run before the text is cleared. The matching
            // recommendation reappears, and the empty text frees the slot for addTopics.
            layoutTopic.setOnClickListener(v -> {
                deleteTopic(tvTopic.getText().toString());
                updateAddTopicBtnStatus(false, tvTopic.getText().toString());
                tvTopic.setText("");
                layoutTopic.setVisibility(View.GONE);
                liveAddLayout.removeView(layoutTopic);
            });
            layoutTopic.setVisibility(View.GONE);
            layoutTopics.add(layoutTopic);
        }

        live_shake.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ToastUtil.show("防抖已打开");
            } else {
                ToastUtil.show("防抖已关闭");
            }
        });

        if (!HCCameraSurfaceRenderer.isMeiyanSupported()) {
            live_meiyan.setVisibility(View.GONE);
        } else {
            live_meiyan.setVisibility(View.VISIBLE);
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked is already the
        // new state here. In device mode beauty is forced off and the manager is not touched.
        live_meiyan.setOnClickListener(v -> {
            if (cb_live_device_choose.isChecked()) {
                ToastUtil.show("美颜不可用");
                live_meiyan.setChecked(false);
            } else {
                if (live_meiyan.isChecked()) {
                    ToastUtil.show("美颜已打开");
                    liveRecordManager.setBeauty(true);
                    live_meiyan.setChecked(true);
                } else {
                    ToastUtil.show("美颜已关闭");
                    liveRecordManager.setBeauty(false);
                    live_meiyan.setChecked(false);
                }
            }
        });

        // Toggles whether the city is attached. This needs a cached location with a non-blank
        // city; otherwise it reports failure and hasLocation keeps its value.
        tvLocation.setOnClickListener(v -> {
            if (LocationManager.getInstance().getLastLocation() != null) {
                String location = LocationManager.getInstance().getLastLocation().getCity().trim();
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.show("获取地理位置失败");
                } else {
                    if (hasLocation) {
                        tvLocation.setText("开启定位");
                        ToastUtil.show("地理位置已关闭");
                        hasLocation = false;
                        DataReport.onEvent(this, "Click_StartLivePage_LocationOff");
                    } else {
                        tvLocation.setText("" + location);
                        ToastUtil.show("地理位置已开启");
                        hasLocation = true;
                        DataReport.onEvent(this, "Click_StartLivePage_LocationOn");
                    }
                }
            } else {
                tvLocation.setText("开启定位");
                ToastUtil.show("获取地理位置失败");
            }
        });

        picLayout.setOnClickListener(v -> {
            DataReport.onEvent(this, "Click_StartLivePage_Cover");
            doPickPicture();
        });

        ivDel.setOnClickListener(view -> clearImage());

        recommendLp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        liveAddLayoutRecommend.removeAllViews();

        addTopicView = View.inflate(this, R.layout.layout_start_live_add_item, null);
        addTopicView.findViewById(R.id.live_topic_bg).setPadding(DensityUtils.dp2px(4.0F), 0, DensityUtils.dp2px(4.0F), 0);
        ((TextView) addTopicView.findViewById(R.id.layout_start_live_area)).setText("添加话题");
        addTopicView.findViewById(R.id.layout_start_live_area_img_right).setVisibility(View.GONE);
        addTopicView.findViewById(R.id.layout_start_live_area_img_left).setVisibility(View.VISIBLE);
        ((ImageView) addTopicView.findViewById(R.id.layout_start_live_area_img_left)).setImageResource(R.drawable.live_icon_add_topic);
        // Opens the topic picker with the current list, and refuses once three topics are chosen.
        addTopicView.setOnClickListener(v -> {
            if (topicList.size() >= 3) {
                ToastUtil.show("只能添加3个话题");
                return;
            }
            DataReport.onEvent(this, "Click_StartLivePage_Topic");
            AddTopicActivity.start(this, topicList);
        });
        liveAddLayoutRecommend.addView(addTopicView, recommendLp);

        for (int i = 0; i < 3; i++) {
            final View recommentLayoutTopic = View.inflate(this, R.layout.layout_start_live_add_item, null);
            recommentLayoutTopic.findViewById(R.id.live_topic_bg).setPadding(DensityUtils.dp2px(4.0F), 0, DensityUtils.dp2px(4.0F), 0);
            ((TextView) recommentLayoutTopic.findViewById(R.id.layout_start_live_area)).setText("");
            recommentLayoutTopic.findViewById(R.id.layout_start_live_area_img_left).setVisibility(View.GONE);
            recommentLayoutTopic.findViewById(R.id.layout_start_live_area_img_right).setVisibility(View.GONE);
            final int finalI = i;
            // Chip i adds recommendTopicList entry i. It first checks the three-topic limit and
            // rejects a name already chosen.
            recommentLayoutTopic.setOnClickListener(v -> {
                ActionLogger.logSimpleAction("live_rec_topic_click");
                if (topicList.size() >= 3) {
                    ToastUtil.show("只能添加3个话题");
                    return;
                }
                if (!TextUtils.isEmpty(recommendTopicList.get(finalI).getName()) && repeatedTopicName(recommendTopicList.get(finalI).getName(), topicList)) {
                    ToastUtil.show("已经添加过该话题不可重复添加");
                    return;
                }
                addTopics(recommendTopicList.get(finalI).getId(), recommendTopicList.get(finalI).getName());
            });
            recommentLayoutTopic.setVisibility(View.GONE);
            recommendTopicsLayout.add(recommentLayoutTopic);
        }

        // Only the first three server topics are used. Each fills the chip at the same index, is
        // appended to recommendTopicList and stays hidden if already chosen. Errors are only
        // printed.
        ApiClientFactory.getApi(LiveApi.class).getLiveTopics().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(s -> {
            if (s.getData() != null && s.getData().getTop() != null && !ActivityUtil.isEmpty(s.getData().getTop())) {
                for (int i = 0; i < s.getData().getTop().size(); i++) {
                    if (i < 3) {
                        LiveTopic bean = s.getData().getTop().get(i);
                        if (bean != null) {
                            View topicLayout = recommendTopicsLayout.get(i);
                            ((TextView) topicLayout.findViewById(R.id.layout_start_live_area)).setText(TOPIC_PLACEHOLDER + bean.getName());
                            recommendTopicList.add(bean);
                            liveAddLayoutRecommend.addView(recommendTopicsLayout.get(i), recommendLp);
                            checkIsAdded(bean.getName(), topicLayout);
                        }
                    }
                }
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Hides the recommendation chip when its name equals a chosen topic's name, otherwise shows
     * it.
     */
    private void checkIsAdded(String name, View topicLayout) {
        if (topicList != null || topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                LiveTopic topic = topicList.get(i);
                if (topic != null && !TextUtils.isEmpty(topic.getName()) && topic.getName().equals(name)) {
                    topicLayout.setVisibility(View.GONE);
                    return;
                }
            }
        }
        topicLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 判断添加的话题是否重复
     */
    public boolean repeatedTopicName(String topicName, List<LiveTopic> list) {
        // Compares plain names without the prefix, and shows its own toast on the first match
        // before returning true.
        for (LiveTopic topic : list) {
            if (TextUtils.equals(topicName, topic.getName())) {
                ToastUtil.show("已添加该话题：" + TOPIC_PLACEHOLDER + topicName);
                return true;
            }
        }
        return false;
    }

    /**
     * The analytics event and account listener are set here; finishConfig removes the listener
     * during onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startConfig();
        Logger2.logInfoDefault("com.bravero.module.live.activity.LiveRecordActivity - onCreate");
    }

    private void startConfig() {
        DataReport.onEvent(this, "View_StartLivePage");
        AccountManager.addListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs only when the orientation differs from the last one seen.
        if (orientation != newConfig.orientation) {
            Logger2.logInfoDefault("com.bravero.module.live.activity.LiveRecordActivity - onConfigurationChanged");
            orientation = newConfig.orientation;
        }
    }

    @Override
    protected void onDestroy() {
        Logger2.logInfoDefault("com.bravero.module.live.activity.LiveRecordActivity - onDestroy");
        Logger2.logWarningWithTag(LiveRecordActivity.class.getSimpleName(), " destroy");
        finishConfig();
        super.onDestroy();
    }

    /**
     * Tears down what the session set up. When a live exists, it leaves the chat room and releases
     * the live room for the gid. It then stops publishing and undoes the bus, account and
     * live-state registrations.
     */
    private void finishConfig() {
        if (liveCreateResult != null) {
            ChatRoomManager.leaveRoom(liveCreateResult.getGid());
            LiveRoomManager.releaseLiveRoom(liveCreateResult.getGid());
        }
        releaseLiveRecordManger();
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        LiveStateManager.getInstance().setStatus(false);
    }

    /**
     * stopPublish runs before the reference is dropped. pushStream and startLandscape create a new
     * manager when one is needed.
     */
    final void releaseLiveRecordManger() {
        if (liveRecordManager != null) {
            liveRecordManager.stopPublish();
            liveRecordManager = null;
        }
    }

    /**
     * Removes every child of the preview container, so any current preview surface leaves the
     * screen before the new manager is created.
     */
    final void initLiveRecordManger() {
        surfaceView_container.removeAllViews();
        liveRecordManager = LiveRecordManager.create();
    }

    @Override
    protected void onPause() {
        Logger2.logInfoDefault("com.bravero.module.live.activity.LiveRecordActivity - onPause");
        // Clearing isStart freezes the countdown. The pause start, in whole seconds, feeds the
        // timeout check in onResume.
        isStart = false;
        fromPause = true;
        pauseStartTime = System.currentTimeMillis() / 1000;
        if (liveRecordManager != null) {
            liveRecordManager.pausePreview();
        }
        super.onPause();
    }

    /**
     * Ends the live on the server and shows the finish screen whether or not the call succeeds.
     * With no live result, it only removes the decorators.
     */
    private void closeLiveStream() {
        if (decoratorContainer != null) {
            decoratorContainer.removeAllDecorators();
        }
        if (liveCreateResult != null) {
            LiveRepository.endLive(liveCreateResult, false, "").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<LiveEndResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    stopLiving(null);
                }

                @Override
                public void onNext(LiveEndResult liveEndResult) {
                    stopLiving(liveEndResult);
                }
            });
        }
    }

    /**
     * Handles three cases. A pause longer than the limit during an active stream closes it. A
     * pending share continues the start flow. Otherwise the preview resumes, except on the first
     * resume.
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onResume() {
        super.onResume();
        Logger2.logInfoDefault("com.bravero.module.live.activity.LiveRecordActivity - onResume");
        isStart = true;
        pauseEndTime = System.currentTimeMillis() / 1000;

        // fromPause is set by every onPause, so the timeout applies only to a resume after a pause
        // while the stream is active.
        if (isStartLiving && fromPause && pauseEndTime - pauseStartTime > TimeOut) {//暂停之后 超过设定时间就直接结束直播 ,
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            closeLiveStream();
        } else {
            fromPause = false;
            // A share launched from forceShare returns here. When no share callback has arrived
            // first, this continues the start flow the same way liveRecordShare does.
            if (isForceShare) {
                isForceShare = false;
                if (cb_live_device_choose.isChecked()) {
                    //设备在直播中
                    if (!TextUtils.isEmpty(liveCreateResult.getGid())) {
                        getLiveStatus(liveCreateResult.getGid());
                    }
                } else {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    layoutStartLiveArea.setVisibility(View.INVISIBLE);
                    live_rotate.setVisibility(View.INVISIBLE);
                    ivShopping.setVisibility(View.INVISIBLE);
                    ivClose.setVisibility(View.INVISIBLE);
                    ivCamera.setVisibility(View.INVISIBLE);
                    live_shake.setVisibility(View.INVISIBLE);
                    live_meiyan.setVisibility(View.INVISIBLE);
                    liveBgMask.setVisibility(View.INVISIBLE);
                    tvLocation.setVisibility(View.INVISIBLE);
                    startLandscape();
                }

            } else {
                //当页面一启动的时候 会先走一遍activitiy的整个生命周期 所以要有个标识来确保
                if (!isFirstIn) {
                    if (liveRecordManager != null) {
                        liveRecordManager.resumePreview();
                    }

                }
                isFirstIn = false;
            }
        }
    }

    /**
     * Requests audio, camera, storage and location together. RxPermissions emits true only when
     * all are granted; any refusal, or a missing manager, finishes the screen. The preview fills
     * the container, and a failure to start it shows the permission dialog.
     */
    private void startCameraPreview() {
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    Logger2.logWarningWithTag("LiveRecordActivity", " granted:" + granted + " liveRecordManager:" + (liveRecordManager != null));
                    if (granted && liveRecordManager != null) {
                        try {
                            GLSurfaceView preview = liveRecordManager.startPreview(LiveRecordActivity.this, isHorizontal);
                            surfaceView = preview;
                            surfaceView_container.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            if (errorDialog != null && errorDialog.isShowing()) {
                                errorDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Logger2.logWarningWithTag(LiveRecordActivity.class.getSimpleName(), " Exception:" + e.getMessage());
                            e.printStackTrace();
                            showPermissionView(errorDialog);
                        }
                    } else {
                        finish();
                    }
                });
    }

    /**
     * With no prepared dialog, builds a non-cancelable one whose button finishes the screen.
     */
    private void showPermissionView(Dialog errorDialog) {
        if (errorDialog == null) {
            new AlertDialog.Builder(this)
                    .setTitle("开启摄像头失败").setCancelable(false)
                    .setMessage("摄像头权限未开启，请前往设置开启该权限")
                    .setPositiveButton("确定", (dialog, which) -> {
                        finish();
                    }).show();
        } else {
            errorDialog.show();
        }
    }

    /**
     * Error code 15 is handled as a network change. On mobile data in phone mode, it asks whether
     * to continue or finish. On wifi, it toasts and closes that prompt if it is showing. Any other
     * code shows a blocking failure dialog that finishes the screen.
     */
    private void onError(final LiveErrorException e) {
        if (e.errorCode == 15) {
            if (LogSwitch.isMobileNetwork()) {
                if (!cb_live_device_choose.isChecked()) {
                    mobileNetworkDialog = new AlertDialog.Builder(this)
                            .setTitle("直播通知").setCancelable(false)
                            .setMessage("已切换到移动网络，继续直播会耗费移动流量，是否继续？")
                            .setPositiveButton("继续", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setNegativeButton("结束直播", (dialog, which) -> {
                                finish();
                            })
                            .create();
                    mobileNetworkDialog.show();
                }
            } else if (LogSwitch.isWifi()) {
                ToastUtil.show("直播已切换到Wifi");
                if (mobileNetworkDialog.isShowing()) {
                    mobileNetworkDialog.dismiss();
                }
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("直播失败").setCancelable(false)
                    .setMessage(e.getMessage())
                    .setPositiveButton("确定", (dialog, which) -> {
                        finish();
                    }).show();
        }
    }

    /**
     * Refused in device mode; otherwise delegated to the manager when one exists.
     */
    void onSwitchCamera() {
        if (cb_live_device_choose.isChecked()) {
            ToastUtil.show("不可切换摄像头");
        } else {
            if (liveRecordManager != null) {
                liveRecordManager.switchCamera();
            }
        }
    }

    /**
     * While publishing, asks for confirmation and then ends the live; otherwise it simply
     * finishes. Back and the two exit decorators also route here.
     */
    void onExit() {
        if (liveRecordManager != null && liveRecordManager.isPublishing()) {//正在推流
            DialogUtils.showTwoButtonDialog(this, null, "确定要结束直播吗？",
                    getString(R.string.dialog_button_confirm), v -> {
                        // Publishing is checked again because the stream may have stopped while
                        // the dialog was open.
                        if (liveRecordManager != null && liveRecordManager.isPublishing()) {
                            final ProgressDialog finishDialog = new ProgressDialog(this);
                            finishDialog.setIndeterminate(true);
                            finishDialog.setMessage("正在结束直播...");
                            finishDialog.setCancelable(false);
                            finishDialog.show();
                            // The overlay is taken off the root view before the end call;
                            // stopLiving then shows the finish view.
                            if (decoratorContainer != null) {
                                decoratorContainer.removeAllDecorators();
                                rootView.removeView(decoratorContainer);
                            }
                            if (liveCreateResult != null) {
                                LiveRepository.endLive(liveCreateResult, false, "").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<LiveEndResult>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        finishDialog.dismiss();
                                        stopLiving(null);
                                    }

                                    @Override
                                    public void onNext(LiveEndResult liveEndResult) {
                                        finishDialog.dismiss();
                                        stopLiving(liveEndResult);
                                    }
                                });
                            }
                        } else {
                            finish();
                        }
                    }, getString(R.string.dialog_button_cancel), null);
        } else {
            finish();
        }
    }

    /**
     * Moves the session to the finished state. It logs with the gid, stops publishing, returns to
     * portrait, drops the manager and shows the statistics view, which is inflated once and
     * reused. It needs a non-null manager and liveCreateResult. With a null end result, the
     * statistic fields keep their layout text.
     */
    private void stopLiving(LiveEndResult liveEndResult) {
        isStartLiving = false;
        Map<String, String> params = new HashMap<>();
        if (liveCreateResult != null) {
            params.put("gid", liveCreateResult.getGid());
        }
        ActionLogger.logActionWithParams("live_with_beauty", params);
        liveRecordManager.stopPublish();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        releaseLiveRecordManger();
        DataReport.onEvent(this, "View_End");
        if (liveRecordFinishedView == null) {
            liveRecordFinishedView = liveRecordFinishedViewStub.inflate();
        }
        TextView tvDuration = (TextView) liveRecordFinishedView.findViewById(R.id.tv_duration);
        TextView tvWatches = (TextView) liveRecordFinishedView.findViewById(R.id.tv_watches);
        TextView tvLikes = (TextView) liveRecordFinishedView.findViewById(R.id.tv_likes);
        TextView tvFansNum = (TextView) liveRecordFinishedView.findViewById(R.id.tv_fans_num);
        if (liveEndResult != null) {
            tvDuration.setText(DateFormatUtils.formatDuration(liveEndResult.getDuration()));
            tvWatches.setText(String.valueOf(liveEndResult.getPlay_num()));
            tvLikes.setText(String.valueOf(liveEndResult.getLike_num()));
            tvFansNum.setText(String.valueOf(liveEndResult.getFans_grow()));
        }
        // Closing the summary recreates the activity, which starts a fresh setup screen with new
        // field state.
        liveRecordFinishedView.findViewById(R.id.close).setOnClickListener(v -> recreate());
        liveRecordFinishedView.setVisibility(View.VISIBLE);

        // A local copy named btime_ plus the gid plus .mp4 in the videos directory is registered
        // only if it exists. For gid g12, the file is btime_g12.mp4.
        final File saveFile = new File(AppConfig.videosDirName, "btime_" + liveCreateResult.getGid() + ".mp4");
        if (saveFile.exists()) {
            ContentValues values = initCommonContentValues(saveFile);
            long time = System.currentTimeMillis();
            values.put(MediaStore.Video.Media.DATE_TAKEN, time);
            values.put(MediaStore.Audio.AudioColumns.ALBUM, "直播录像");
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "直播录像");
            values.put(MediaStore.Video.Media.DURATION, retrieveVideoDurationMs(saveFile.getAbsolutePath())); // milli
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            ToastUtil.show("录像备份已存入相册，稍后可以在我的直播中上传备份", 1);
        }
    }

    /**
     * The Images.Media names are the shared MediaColumns keys, so they also apply to this video
     * row. Added and modified dates are in seconds, while the caller adds DATE_TAKEN in
     * milliseconds.
     */
    private ContentValues initCommonContentValues(final File saveFile) {
        ContentValues values = new ContentValues();
        long currentTimeInSeconds = System.currentTimeMillis() / 1000;
        values.put(MediaStore.Images.Media.TITLE, saveFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeInSeconds);
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTimeInSeconds);
        values.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, saveFile.length());
        return values;
    }

    /**
     * Returns the duration metadata in milliseconds, or 0 when the file carries none. release is
     * declared to throw IOException; a failure there is only printed, and the duration is still
     * returned.
     */
    private int retrieveVideoDurationMs(String videoPath) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        final String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (value != null) {
            duration = Integer.parseInt(value);
        }
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 专业直播结束结束界面
     */
    private void liveRecordFinishedProfession() {
        // Shows the device-mode panel, inflated once. Its flag fades from 0 to 1 over 500 ms and
        // back, repeating without end, so one full blink lasts 1000 ms. The panel can close the
        // screen, open the viewer room for the gid, or end the live on the server after
        // confirmation.
        if (liveRecordFinishedProfessionView == null) {
            liveRecordFinishedProfessionView = liveRecordFinishedProfessionViewStub.inflate();
        }

        ImageView device_flag = (ImageView) liveRecordFinishedProfessionView.findViewById(R.id.live_device_record_flag);
        // 创建一个AlphaAnimation对象，参数从透明到完全显示
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        // 设置动画执行的时间，单位是毫秒值
        aa.setDuration(500);
        //设置动画播放模式，从普通到重复颠倒的重复播放
        aa.setRepeatMode(Animation.REVERSE);
        // 设置无限次播放
        aa.setRepeatCount(Animation.INFINITE);
        // 通过ImageView的startAnimation()方法设置动画效果
        device_flag.startAnimation(aa);

        liveRecordFinishedProfessionView.findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        liveRecordFinishedProfessionView.findViewById(R.id.btn_show_live_room).setOnClickListener(v -> {
            if (liveCreateResult != null && !TextUtils.isEmpty(liveCreateResult.getGid())) {
                LiveRoomActivity.startActivity(LiveRecordActivity.this, liveCreateResult.getGid(), 1);
            }
        });

        liveRecordFinishedProfessionView.findViewById(R.id.btn_living_end).setOnClickListener(v -> {
            if (liveCreateResult != null) {
                DialogUtils.showTwoButtonDialog(this, null, "是否确认结束直播？",
                        getString(R.string.dialog_button_confirm), view ->
                        {
                            // Ends the device stream through the API variant selected by 7,
                            // passing the device id. errno 0 finishes the screen; any other value
                            // shows the server message.
                            ApiClientFactory.getApiOfType(7, LiveApi.class).endLive(liveCreateResult.getGid(), "end", mid)
                                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(baseResult -> {
                                if (baseResult.getErrno() == 0) {
                                    ToastUtil.show("结束直播成功");
                                    finish();
                                } else {
                                    ToastUtil.show(baseResult.getErrmsg());
                                }
                            }, throwable -> {
                                ToastUtil.show(R.string.net_error);
                                throwable.printStackTrace();
                            });
                        }, getString(R.string.dialog_button_cancel), null);
            }
        });

        liveRecordFinishedProfessionView.setVisibility(View.VISIBLE);
    }

    /**
     * Offers the camera (request 1) or the gallery (request 2); onActivityResult sends both
     * results to startPhotoCrop. The camera writes to mTempPictureName through EXTRA_OUTPUT.
     */
    private void doPickPicture() {
        DialogUtils.showBottomDialog(this, "打开照相机", "从手机相册中获取", new DialogUtils.BottomDialogListener() {
            @Override
            public void onItemOne() {
                File fileDir = new File(TEMP_LOCATION);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                mTempPictureName = getTempPictureName(fileDir);
                File file = new File(mTempPictureName);
                // Any failure to launch the camera is caught and reported by toast, so the setup
                // screen stays open.
                Uri fileUri = FileUriUtils.getFileUri(LiveRecordActivity.this, file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                try {
                    startActivityForResult(intent, 1);
                } catch (Throwable thr) {
                    Logger2.logWarningWithTag("LiveRecordActivtity", " launch camera:" + thr.getMessage());
                    thr.printStackTrace();
                    ToastUtil.show("没有可以使用的照相机");
                }
            }

            @Override
            public void onItemTwo() {
                File fileDir = new File(TEMP_LOCATION);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");

                try {
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("没有可以使用的相册");
                }
            }
        });
    }

    /**
     * Builds a timestamped name in dir. When the stamp plus .jpg exists, it tries the stamp plus
     * -1.jpg, then -2 and so on up to -99, and takes the first free name. If all 99 exist, the
     * plain name is returned even though that file exists. On API 24 and above it first installs a
     * new VM policy.
     */
    private String getTempPictureName(File dir) {
        // 在android7.0中未对权限 MODE_WORLD_READABLE 和 MODE_WORLD_WRITEABLE 进行支持
        // App间如果要共享文件，应该使用FileProvider（Android7.0特性）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String fileName = "";
        fileName = dir + "/" + dateFormat.format(date);
        File temp = new File(fileName + EXTEND_NAME);
        if (temp.exists()) {
            // rename
            for (int i = 1; i < 100; ++i) {
                temp = new File(fileName + "-" + i + EXTEND_NAME);
                if (!temp.exists()) {
                    fileName += "-" + i;
                    break;
                }
            }
        }
        return fileName + EXTEND_NAME;
    }

    /**
     * Returns the trimmed title. A title of only spaces becomes an empty string, which onStartLive
     * rejects.
     */
    private String getMyLiveTitle() {
        return TextUtils.isEmpty(etAddLiveTitle.getText().toString()) ? "" : etAddLiveTitle.getText().toString().trim();
    }

    /**
     * Matches on prefixed chip text. For a topic named news, it removes every entry whose prefix
     * plus name equals "# news", duplicates included.
     */
    private void deleteTopic(String topic) {
        List<LiveTopic> tempList = new ArrayList<>();
        for (LiveTopic topicVal : topicList) {
            if (TextUtils.equals(topic, TOPIC_PLACEHOLDER + topicVal.getName())) {
                tempList.add(topicVal);
            }
        }
        topicList.removeAll(tempList);
    }

    /**
     * Adds a topic posted on the event bus, using the same path as a recommendation tap.
     */
    public void onEventMainThread(LiveEvents.TopicEvent event) {
        addTopics(event.id, event.topic);
    }

    /**
     * Places the topic in the first of the three slots whose text is empty. When all three are
     * full, nothing is added to topicList. The add button and the recommendation row are still
     * refreshed, so a matching recommendation is hidden anyway.
     */
    private void addTopics(String id, String topic) {
        String title = TOPIC_PLACEHOLDER + topic;
        int k = 0;
        for (k = 0; k < 3; k++) {
            View topicLayout = layoutTopics.get(k);
            TextView textView = (TextView) topicLayout.findViewById(R.id.layout_start_live_area);
            if (!TextUtils.isEmpty(textView.getText())) {
                continue;
            }
            liveAddLayout.addView(topicLayout, lp);
            textView.setText(title);
            topicLayout.setVisibility(View.VISIBLE);
            topicList.add(new LiveTopic(id, topic));
            break;
        }
        updateAddTopicBtnStatus(true, topic);
    }

    /**
     * Greys the add button text once three topics are chosen. On add, topic is a plain name and
     * the recommendation equal to prefix plus topic is removed. On remove, topic already carries
     * the prefix, and the row is rebuilt.
     */
    private void updateAddTopicBtnStatus(boolean isAdd, String topic) {
        boolean isFull = topicList.size() >= 3;
        if (isFull) {
            ((TextView) addTopicView.findViewById(R.id.layout_start_live_area)).setTextColor(getResources().getColor(R.color.color4));
        } else {
            ((TextView) addTopicView.findViewById(R.id.layout_start_live_area)).setTextColor(getResources().getColor(R.color.color9));
        }

        if (isAdd) {
            for (int i = 0; i < 3; i++) {
                View recoTopic = recommendTopicsLayout.get(i);
                TextView textView = (TextView) recoTopic.findViewById(R.id.layout_start_live_area);
                if (!TextUtils.isEmpty(textView.getText()) && textView.getText().equals(TOPIC_PLACEHOLDER + topic)) {
                    recoTopic.setVisibility(View.GONE);
                    liveAddLayoutRecommend.removeView(recoTopic);
                }
            }
        } else {
            // The row is rebuilt from scratch. The add button goes first, then the recommendation
            // matching the removed topic and every chip still visible, in index order.
            liveAddLayoutRecommend.removeAllViews();
            liveAddLayoutRecommend.addView(addTopicView);
            for (int n = 0; n < 3; n++) {
                View recoTopic = recommendTopicsLayout.get(n);
                TextView textView = (TextView) recoTopic.findViewById(R.id.layout_start_live_area);
                if (!TextUtils.isEmpty(textView.getText()) && TextUtils.equals(topic, textView.getText())) {
                    recoTopic.setVisibility(View.VISIBLE);
                    liveAddLayoutRecommend.addView(recoTopic);
                } else if (recoTopic.getVisibility() == View.VISIBLE) {
                    liveAddLayoutRecommend.addView(recoTopic);
                } else {
                    liveAddLayoutRecommend.removeView(recoTopic);
                }
            }
        }
        liveAddLayoutRecommend.invalidate();
    }


    /**
     * Device mode needs a device id, while phone mode sends an empty id. A non-empty title is
     * required before createLiveStreaming runs; the keyboard is hidden afterwards.
     */
    void onStartLive() {
        if (cb_live_device_choose.isChecked()) {
            if (mid == null || TextUtils.isEmpty(mid)) {
                ToastUtil.show("没有选中设备");
                return;
            }
        } else {
            mid = "";
        }

        // After inflation, setting the stub's visibility forwards to the inflated view, so this
        // hides the intro.
        if (viewIntroLiveVideoBackup != null && viewIntroLiveVideoBackup.isShown()) {
            layoutIntroLiveVideoBackup.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(getMyLiveTitle())) {
            ToastUtil.show("请填写标题");
        } else {
            createLiveStreaming();
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            DataReport.onEvent(this, "Click_StartLivePage_Start");
        }
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    /**
     * Shows the anti-shake toggle only when the server reports that the feature exists for this
     * user. Errors leave the layout's own visibility. createLiveStreaming honours the toggle only
     * while it is visible.
     */
    private void getAntiShakeVerify() {
        User mUser = UserSession.getCurrentUser();
        if (mUser != null) {
            ApiClientFactory.getApi(LiveApi.class).getAntiShakeVerify(mUser.getUid()).subscribeOn(rx.schedulers.Schedulers.io())
                    .map(ModelBase::getData).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<LiveShakeVerify>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(LiveShakeVerify liveShakeVerify) {
                    if (liveShakeVerify != null && liveShakeVerify.isExist()) {
                        live_shake.setVisibility(View.VISIBLE);
                    } else {
                        live_shake.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Asks for the user's latest appointment and, if one comes back, offers to record it. Errors
     * are only printed.
     */
    private void getLastYuYue() {
        User mUser = UserSession.getCurrentUser();
        if (mUser != null) {
            ApiClientFactory.getApi(LiveApi.class).getLatestAppointment(mUser.getUid()).subscribeOn(rx.schedulers.Schedulers.io())
                    .map(ModelBase::getData)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<LiveCreateResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(LiveCreateResult liveCreateResult) {
                    showDialog(liveCreateResult);
                }
            });
        }
    }

    /**
     * Confirming starts the appointment's stream directly with isFromYuYue true, skipping
     * createLive. The tap does nothing when no manager exists.
     */
    private void showDialog(LiveCreateResult liveCreateResult) {
        if (liveCreateResult != null) {
            DialogUtils.showTwoButtonDialog(this, "您有一场预约直播等待录制\n是否进入预约直播录制？",
                    liveCreateResult.getTitle(), "是", v ->
                    {
                        if (liveRecordManager != null) {
                            startRecordStream(liveCreateResult, true);
                        }
                    }, "否", null);
        }
    }

    /**
     * Shows a non-cancelable progress dialog that stays up until the start flow or an error
     * dismisses it. It then creates the live from the title, topics, cover bitmap, location flag,
     * orientation, anti-shake, device id and location. A LiveErrorException goes to recordingError
     * with its code; other errors only toast.
     */
    private void createLiveStreaming() {
        if (liveRecordManager == null) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在启动直播...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        int checkVisible = live_shake.getVisibility();
        boolean isShaked = live_shake.isChecked();
        boolean isAntiShaked = false;
        if (checkVisible == View.VISIBLE && isShaked) {
            isAntiShaked = true;
        }
        LiveRepository.createLive(getMyLiveTitle(), topicList, mLiveAvatarBitmap, hasLocation, isHorizontal, isAntiShaked, mid, location).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<LiveCreateResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                progressDialog.dismiss();
                if (e instanceof LiveErrorException) {
                    recordingError(e.getMessage(), ((LiveErrorException) e).errorCode);
                } else {
                    ToastUtil.show("网络不给力，请稍后重试");
                }
            }

            @Override
            public void onNext(LiveCreateResult liveCreateResult) {
                startRecordStream(liveCreateResult, false);
            }
        });
    }

    /**
     * With no share box checked, the flow continues at once: device mode polls the device, and
     * phone mode hides the setup controls and calls startLandscape. With a box checked,
     * isForceShare is set and the chosen share is launched. The flow then continues from a share
     * callback or onResume.
     */
    private void forceShare(boolean isFromYuYue, String screen) {
        if (isFromYuYue) {
            // For an appointment, the screen field decides orientation: "0" selects horizontal and
            // any other value vertical.
            isHorizontal = "0".equals(screen);
        }
        if (-1 == shareCheckBox) {
            // An appointment never takes the device branch, even when the device box is checked.
            if (!isFromYuYue && cb_live_device_choose.isChecked()) {
                //设备在直播中
                if (!TextUtils.isEmpty(liveCreateResult.getGid())) {
                    getLiveStatus(liveCreateResult.getGid());
                }
            } else {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                layoutStartLiveArea.setVisibility(View.INVISIBLE);
                live_rotate.setVisibility(View.INVISIBLE);
                ivShopping.setVisibility(View.INVISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                ivCamera.setVisibility(View.INVISIBLE);
                live_shake.setVisibility(View.INVISIBLE);
                live_meiyan.setVisibility(View.INVISIBLE);
                liveBgMask.setVisibility(View.INVISIBLE);
                tvLocation.setVisibility(View.INVISIBLE);
                startLandscape();
            }
        } else {
            isForceShare = true;
            if (shareCheckBox == R.id.rb_share_weibo) {
                WeiboShare.share(LiveRecordActivity.this, getShareInfo());
                doShareDot("weibo");
                DataReport.onEventWithLabel(LiveRecordActivity.this, "Use_Share", "weibo");
            } else if (shareCheckBox == R.id.rb_share_wx) {
                WeChatShareHelper.shareWebpage(LiveRecordActivity.this.getApplicationContext(), getShareInfo(), false);
                doShareDot("weixin");
                DataReport.onEventWithLabel(LiveRecordActivity.this, "Use_Share", "weixin");
            } else if (shareCheckBox == R.id.rb_share_circle) {
                WeChatShareHelper.shareWebpage(LiveRecordActivity.this.getApplicationContext(), getShareInfo(), true);
                doShareDot("circle");
                DataReport.onEventWithLabel(LiveRecordActivity.this, "Use_Share", "circle");
            } else if (shareCheckBox == R.id.rb_share_qq) {
                QqShareHelper.shareToQq(LiveRecordActivity.this, getShareInfo());
                doShareDot("qq");
                DataReport.onEventWithLabel(LiveRecordActivity.this, "Use_Share", "qq");
            } else if (shareCheckBox == R.id.rb_share_qzone) {
                QqShare.shareNews(LiveRecordActivity.this, getShareInfo());
                doShareDot("qzone");
                DataReport.onEventWithLabel(LiveRecordActivity.this, "Use_Share", "qzone");
            }
        }
    }

    /**
     * Request 20 carries the picker's device choice. It is tested before the cancel case and read
     * when resultCode is 0, the value of RESULT_CANCELED. Other cancels only media-scan a leftover
     * camera photo. Requests 1 and 2 go to the crop activity, whose result returns as request 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20) {
            if (resultCode == 0 && data != null) {
                String liveid = data.getStringExtra("mid");
                String sn = data.getStringExtra("sn");
                if (!TextUtils.isEmpty(liveid) && !TextUtils.isEmpty(sn)) {
                    tv_live_device_choose.setText("使用设备" + sn + "直播");
                    mid = liveid;
                    live_device_layout.setVisibility(View.VISIBLE);
                    cb_live_device_choose.setChecked(true);
                    tv_share_title.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mTempPictureName != null) {
                File file = new File(mTempPictureName);
                if (file.exists()) {
                    runMediaScanner();
                }
            }
        } else {
            Uri source = null;
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(mTempPictureName)) {
                        source = Uri.fromFile(new File(mTempPictureName));
                    }
                    break;
                case 2:
                    if (data != null) {
                        source = data.getData();
                    }
                    break;
            }
            switch (requestCode) {
                case 1:
                case 2:
                    startPhotoCrop(source);
                    break;
                default:
                    // The crop is read only when the result intent is non-null, but the bitmap
                    // comes from mTmpFileUri because return-data was false. After a successful
                    // decode, both temp files are deleted.
                    if (data != null) {
                        Bitmap bitmap = null;
                        try {
                            InputStream is = getContentResolver()
                                    .openInputStream(mTmpFileUri);
                            bitmap = BitmapFactory.decodeStream(is);
                            if (is != null)
                                is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            if (requestCode == 3) {
                                mLiveAvatarBitmap = bitmap;
                                ivLiveAvatar.setVisibility(View.VISIBLE);
                                ivLiveAvatar.setImageBitmap(mLiveAvatarBitmap);
                                setImage(mLiveAvatarBitmap);
                                deleteTempFiles();
                            }
                        }
                    }
                    // Every code reaching this branch, 3 included, is also passed to the base
                    // class.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Replaces the add-cover area with the cover image and a delete button.
     */
    public void setImage(Bitmap bitmap) {
        ivLiveAvatar.setImageBitmap(bitmap);
        ivLiveAvatar.setVisibility(View.VISIBLE);
        ivDel.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.GONE);
        picLayoutAddImg.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing mLiveAvatarBitmap means createLive receives no cover.
     */
    public void clearImage() {
        ivDel.setVisibility(View.GONE);
        ivLiveAvatar.setVisibility(View.GONE);
        picLayout.setVisibility(View.VISIBLE);
        picLayoutAddImg.setVisibility(View.GONE);
        mLiveAvatarBitmap = null;
    }

    /**
     * Deletes the crop file and the latest camera photo when present; gallery picks leave no file
     * of their own here.
     */
    private void deleteTempFiles() {
        File cropFile = new File(CROP_TEMP_LOCATION);
        if (cropFile.exists()) {
            cropFile.delete();
        }
        if (mTempPictureName != null) {
            File tempFile = new File(mTempPictureName);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * Does nothing for a null URI, as when the camera name or gallery data is missing. Otherwise
     * it asks the crop activity for an 800 x 450 JPEG in 16:9, written to CROP_TEMP_LOCATION and
     * returned as request 3.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(CROP_ACTION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(CROP, TRUE_STRING);
            intent.putExtra(SCALE, true);
            intent.putExtra(NO_FACE_DETEC, true);
            intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(RETURN_DATA, false);

            mTmpFileUri = Uri.parse("file:///" + CROP_TEMP_LOCATION);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpFileUri);
            intent.putExtra(ASPECT_X, LIVE_AVATAR_ASPECTX);
            intent.putExtra(ASPECT_Y, LIVE_AVATAR_ASPECTY);
            intent.putExtra(OUTPUT_X, LIVE_AVATAR_OUTPUTX);
            intent.putExtra(OUTPUT_Y, LIVE_AVATAR_OUTPUTY);

            startActivityForResult(intent, 3);
        }
    }

    /**
     * Makes the camera photo visible to the gallery when a later step was cancelled; the file is
     * kept.
     */
    private void runMediaScanner() {
        String[] paths = new String[]{mTempPictureName};
        String[] mime_types = new String[]{"image/jpeg"};
        MediaScannerConnection.scanFile(this, paths, mime_types, null);
    }

    /**
     * Records a share statistic and reports the shared url and nid. Content type 1 maps to news
     * and any other value to video. The report's result and errors are ignored.
     */
    private void doShareDot(String channel) {
        QHStatAgent.onEvent(this, "share", "" + channel, 1);
        String contentType = "";
        if (getShareInfo().getShareContentType() == 1) {
            contentType = "news";
        } else {
            contentType = "video";
        }
        ApiClientFactory.getDefaultApi().reportShare(getShareInfo().getUrl(), getShareInfo().getNid(), contentType).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(ignored -> {

        }, e -> {

        });
    }

    /**
     * Handles share icons by view id. It first copies the current room title into the share info,
     * so it needs a created live and its live room.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        getShareInfo().setTitle(LiveRoomManager.getLiveRoom(liveCreateResult.getGid()).getLiveInfo().getTitle());
        if (id == R.id.iv_weibo) {
            WeiboShare.share(this, getShareInfo());
            doShareDot("weibo");
            DataReport.onEventWithLabel(this, "Click_End_Share", "weibo");
        } else if (id == R.id.iv_weixin) {
            WeChatShareHelper.shareWebpage(getApplicationContext(), getShareInfo(), false);
            doShareDot("weixin");
            DataReport.onEventWithLabel(this, "Click_End_Share", "weixin");
        } else if (id == R.id.iv_circle) {
            WeChatShareHelper.shareWebpage(getApplicationContext(), getShareInfo(), true);
            doShareDot("circle");
            DataReport.onEventWithLabel(this, "Click_End_Share", "circle");
        } else if (id == R.id.iv_qq) {
            QqShareHelper.shareToQq(this, getShareInfo());
            doShareDot("qq");
            DataReport.onEventWithLabel(this, "Click_End_Share", "qq");
        } else if (id == R.id.iv_qzone) {
            QqShare.shareNews(this, getShareInfo());
            doShareDot("qzone");
            DataReport.onEventWithLabel(this, "Click_End_Share", "qzone");
        }
    }


    /*
     * 开始直播
     * */
    private void startRecordStream(LiveCreateResult result, boolean isFromYuYue) {
        // liveCreateResult is stored first because getShareInfo, the chat room join and forceShare
        // read it. The room's LiveInfo takes the current user's profile when signed in, and then
        // the live room is created, chat is joined and forceShare runs.
        liveCreateResult = result;
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.setGid(result.getGid());
        liveInfo.setTitle(result.getTitle());
        liveInfo.setShare(result.getShare());
        liveInfo.setMedia(new WeMediaChannel());
        User user = UserSession.getCurrentUser();
        if (user != null) {
            liveInfo.getMedia().setC_id(user.getReal_uid());
            liveInfo.getMedia().setBackimg(user.getUserpic());
            liveInfo.getMedia().setNickname(user.getNickname());
            liveInfo.getMedia().setIdentify_status(user.getIdentify_status() + "");
            liveInfo.getMedia().setAuth_type(user.getAuth_type() + "");
        }
        LiveRoomManager.createLiveRoom(liveInfo, getShareInfo(), true, true);
        initChatRoomManager();
        forceShare(isFromYuYue, result.getScreen());
    }


    /**
     * Landscape plays a dismiss animation and a rotate animation, and pushes the stream when the
     * rotate animation ends. Portrait replaces the manager, which clears the preview, and then
     * runs the countdown, which pushes at its end. Nothing happens without a live result.
     */
    private void startLandscape() {
        if (liveCreateResult != null) {
            if (isHorizontal) {
                landscapeArea.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.live_landscape_dismiss);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        landscapeImg.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                landscapeImg.startAnimation(animation);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.live_portait_rotate);
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        portraitImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        portraitImg.setVisibility(View.INVISIBLE);
                        pushStream(liveCreateResult);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                portraitImg.startAnimation(loadAnimation);
            } else {
                releaseLiveRecordManger();
                initLiveRecordManger();
                startCountDown();
            }
        }
    }

    /**
     * Built once from the first live result and then reused. Returns null before any live is
     * created.
     */
    private ShareInfo getShareInfo() {
        if (liveCreateResult != null) {
            if (mShareInfo == null) {
                mShareInfo = new ShareInfo(liveCreateResult.getShare(), liveCreateResult.getGid(), liveCreateResult.getTitle(), null, liveCreateResult.getImgUrl(), null, 1);
                return mShareInfo;
            } else {
                return mShareInfo;
            }
        }
        return null;
    }

    private rx.Subscription subscription;

    /**
     * Joins the live's chat room as the current user. It expects a signed-in user, since
     * getCurrentUser is dereferenced directly.
     */
    private void initChatRoomManager() {
        if (liveCreateResult != null) {
            Logger2.logWarningWithTag(LiveRecordActivity.class.getSimpleName(), "开始心跳拉啦啦啦啦啦");
            ChatUser self = new ChatUser();
            self.setUser_id(UserSession.getCurrentUser().getReal_uid());
            self.setNick_name(UserSession.getCurrentUser().getNickname());
            self.setHead_img(UserSession.getCurrentUser().getUserpic());
            ChatRoomManager.joinRoom(liveCreateResult.getGid(), liveCreateResult.getTitle(), "", self, false);
        }
    }

    /**
     * Ticks once a second on the main thread and stops on destroy. Ticks 1 to 3 show the 3, 2 and
     * 1 images. Tick 4 finds i[0] = 3, hides the overlay, pushes and unsubscribes, so an
     * uninterrupted count takes about 4 seconds. While paused the index holds and the same image
     * repeats.
     */
    final void startCountDown() {
        etAddLiveTitle.setVisibility(View.GONE);
        final int[] countDownImageResIds = new int[]{R.drawable.live_countdown_text_3, R.drawable.live_countdown_text_2, R.drawable.live_countdown_text_1};
        // A one-element array lets the anonymous subscriber change the index.
        final int[] i = {0};
        subscription = rx.Observable.interval(1L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).map(Long::intValue).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer s) {
                if (i[0] >= countDownImageResIds.length) {
                    countDownArea.setVisibility(View.GONE);
                    pushStream(liveCreateResult);
                    unSub();
                } else {
                    countDownNum.setImageResource(countDownImageResIds[i[0]]);
                }
                if (isStart) {
                    i[0]++;
                }

            }
        });
    }

    private void unSub() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Starts publishing behind a progress dialog. startPublish returns the surface at once, but it
     * is added to the container only when reportReady gives status 1, which also shows the
     * controls and watermarks. Status 2 sets isStartLiving. A status error dismisses the dialog
     * and goes to recordingError.
     */
    private void pushStream(final LiveCreateResult liveCreateResult) {
        if (liveCreateResult == null) {
            finish();
        }
        // The manager may have been released by the portrait path or an earlier stop, so it is
        // created again here.
        if (liveRecordManager == null) {
            initLiveRecordManger();
        }
        Logger2.logWarningWithTag("LiveRecordActivity", "开始直播");
        final ProgressDialog dialog = new ProgressDialog(LiveRecordActivity.this);
        dialog.setIndeterminate(true);
        dialog.setMessage("正在启动直播...");
        dialog.setCancelable(false);
        dialog.show();


        surfaceView = liveRecordManager.startPublish(this, isHorizontal, liveCreateResult, new LiveListener() {
            @Override
            public void reportReady(String sn, String url, int status) {
                dialog.dismiss();
                if (1 == status) {
                    surfaceView_container.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    showLiveControlView();
                    liveRecordManager.loadWaterMarks(isHorizontal, liveCreateResult.getGid());
                } else if (2 == status) {
                    isStartLiving = true;
                }
            }

            @Override
            public void showStatus(String msg, int err_code) {
                dialog.dismiss();
                recordingError(msg, err_code);
            }
        });
    }

    /**
     * Adds an interactive overlay to the root view, with a right-side clear gesture and decorators
     * keyed by the gid. Two decorators call onExit, so ending from the overlay uses the same
     * confirm flow as the back key.
     */
    private void showLiveControlView() {
        if (liveRecordManager == null || liveCreateResult == null || TextUtils.isEmpty(liveCreateResult.getGid())) {
            return;
        }
        decoratorContainer = new DecoratorContainer(this) {
            @Override
            protected boolean isInteractive() {
                return true;
            }
        };
        rootView = (ViewGroup) findViewById(R.id.root);
        rootView.addView(decoratorContainer);
        decoratorContainer.setClearEvent(new ClearEventListener() {
            @Override
            public void onLeftCleared() {
            }

            @Override
            public void onRightCleared() {

            }
        });
        decoratorContainer.setClearEnabled(true);
        decoratorContainer.setClearSide(ClearSlideable.ClearSide.RIGHT);
        decoratorContainer.addDecorator(new FavorDecorator(liveCreateResult.getGid()));
        decoratorContainer.addDecorator(new CommentListDecorator(liveCreateResult.getGid(), !isHorizontal));
        decoratorContainer.addDecorator(new RecordingInfoDecorator(liveCreateResult.getGid(), liveRecordManager, this::onExit));
        decoratorContainer.addDecorator(new BackButtonDecorator(this::onExit));
        decoratorContainer.addDecorator(new NetSpeedDecorator(liveCreateResult.getGid(), liveRecordManager));
        decoratorContainer.addDecorator(new ToolbarDecorator(liveCreateResult.getGid(), liveRecordManager));
        decoratorContainer.bindDecorators(false);
        decoratorContainer.showControlPanel(false, false);
    }

    /**
     * With a focused view, a touch only hides the keyboard and returns whether it was hidden;
     * otherwise default handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Error code 17 only toasts and finishes. Any other code shows a blocking dialog whose button
     * finishes the screen.
     */
    private void recordingError(String e, int errorCode) {
        if (errorCode == 17) {
            ToastUtil.show(e);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("直播失败").setCancelable(false)
                    .setMessage(e)
                    .setPositiveButton("确定", (dialog, which) -> {
                        finish();
                    }).show();
        }
    }

    /**
     * Login, binding, logout and unregister callbacks take no action here; only the share
     * callbacks below act.
     */
    @Override
    public void onLoginSuccess(int i) {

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
    public void onLoginCancel() {

    }

    @Override
    public void onUnregisterAccount() {

    }

    /**
     * Success logs status 1. Failure, cancel and uninstalled log 0. Every one of these continues
     * the start flow.
     */
    @Override
    public void onShareSuccess(int i) {
        liveRecordShare("1");
    }

    @Override
    public void onShareFailed(int i) {
        liveRecordShare("0");

    }

    @Override
    public void onShareCancel() {
        liveRecordShare("0");
    }

    @Override
    public void uninstalled(int type) {
        liveRecordShare("0");
    }

    /**
     * Logs the share outcome with the gid and clears isForceShare, so a later onResume does not
     * repeat the step. It then continues exactly as forceShare does when no share is chosen.
     */
    private void liveRecordShare(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        if (liveCreateResult != null) {
            params.put("gid", liveCreateResult.getGid());
        }
        ActionLogger.logActionWithParams("live_share", params);
        isForceShare = false;

        if (cb_live_device_choose.isChecked()) {
            //设备在直播中
            if (!TextUtils.isEmpty(liveCreateResult.getGid())) {
                getLiveStatus(liveCreateResult.getGid());
            }
        } else {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            layoutStartLiveArea.setVisibility(View.INVISIBLE);
            live_rotate.setVisibility(View.INVISIBLE);
            ivShopping.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.INVISIBLE);
            ivCamera.setVisibility(View.INVISIBLE);
            live_shake.setVisibility(View.INVISIBLE);
            live_meiyan.setVisibility(View.INVISIBLE);
            liveBgMask.setVisibility(View.INVISIBLE);
            tvLocation.setVisibility(View.INVISIBLE);
            startLandscape();
        }
    }

    //开始拖设备状态
    private void getLiveStatus(String gid) {
        // Polls the live's state, delaying each request by 1 second, until is_live is 1. Each
        // reply adds one to requestCount, and the 20th non-live reply gives up, so polling lasts
        // about 20 seconds plus request time. Success hides the setup controls and shows the
        // device panel. A network error stops polling.
        ApiClientFactory.getApi(com.bravero.module.live.LiveApi.class).getLiveInfoNew(gid).delay(1, TimeUnit.SECONDS).map(ModelBase::getData).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).subscribe(is_live -> {
            requestCount = requestCount + 1;
            if (is_live.getIs_live() == 1) {
                requestCount = 0;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                ToastUtil.show("设备发起直播成功");
                layoutStartLiveArea.setVisibility(View.INVISIBLE);
                live_rotate.setVisibility(View.INVISIBLE);
                ivShopping.setVisibility(View.INVISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                ivCamera.setVisibility(View.INVISIBLE);
                live_shake.setVisibility(View.INVISIBLE);
                live_meiyan.setVisibility(View.INVISIBLE);
                liveBgMask.setVisibility(View.INVISIBLE);
                tvLocation.setVisibility(View.INVISIBLE);
                liveRecordFinishedProfession();
            } else {
                if (requestCount >= 20) {
                    requestCount = 0;
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    ToastUtil.show("设备发起直播失败");
                } else {
                    getLiveStatus(gid);
                }
            }
        }, throwable -> {
            requestCount = 0;
            ToastUtil.show(R.string.net_error);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            throwable.printStackTrace();
        });

        // Every call, each retry included, also hands the gid to the keep_history service.
        if (!TextUtils.isEmpty(gid)) {
            HistoryListener keepHistoryService = UrlOpener.getService("info", "keep_history", HistoryListener.class);
            keepHistoryService.keepHistory(gid);
        }
    }

    /**
     * Inflated by showIntroLiveVideoBackup; onStartLive hides it while it is shown.
     */
    View viewIntroLiveVideoBackup;

    /**
     * Inflating replaces the stub in the layout, so this can run only once per activity. Close
     * plays a 1000 ms exit animation and then hides the view. The settings button hides it at once
     * and opens settings.
     */
    private void showIntroLiveVideoBackup() {
        viewIntroLiveVideoBackup = layoutIntroLiveVideoBackup.inflate();
        ImageView ivIntroLiveVideoClose = (ImageView) viewIntroLiveVideoBackup.findViewById(R.id.iv_live_video_backup_close);
        Button btnIntroLiveVideoBackupSetting = (Button) viewIntroLiveVideoBackup.findViewById(R.id.btn_live_video_backup_setting);
        ivIntroLiveVideoClose.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_intro_live_video_backup_exit);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewIntroLiveVideoBackup.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            viewIntroLiveVideoBackup.startAnimation(animation);
        });
        btnIntroLiveVideoBackupSetting.setOnClickListener(v -> {
            viewIntroLiveVideoBackup.setVisibility(View.GONE);
            UrlOpener.openUrl(LiveRecordActivity.this, "settings", "setting", null);
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_intro_live_video_backup_enter);
        animation.setDuration(1000);
        viewIntroLiveVideoBackup.startAnimation(animation);
    }
}
