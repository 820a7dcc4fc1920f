/*
 * Runs the host side of a live broadcast, in landscape. On a setup screen over the camera preview
 * the host enters a title and picks a cover, a location, up to three topics, one share channel and
 * beauty or anti-shake options. A live is then created, or a reserved one resumed, through
 * LiveSessionController; a three-step countdown runs, the stream is pushed and overlay decorators
 * are attached. Stopping the live opens an end page with the duration, the viewer count, a
 * description editor and share buttons. Network results come back through Rx chains observed on
 * the main thread, and topic picks and close requests come in as event-bus events. Most steps
 * share the liveSession field, which onDestroy sets to null, so most callers test it first.
 */
package com.qihoo.lianxian.activity.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bravero.account.oauth2.tencent.QQShare;
import com.bravero.account.oauth2.tencent.QzoneShare;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WxShare;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DimenUtils;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.TimeUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.log.TraceLog;
import com.qihoo.lianxian.app.AppInfo;
import com.qihoo.lianxian.base.AppConfig;
import com.qihoo.lianxian.base.BaseActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder;
import com.qihoo.lianxian.manager.LocationManager;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.manager.live.LiveSessionController;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LiveTopic;
import com.qihoo.lianxian.model.live.LivingCreateResult;
import com.qihoo.lianxian.model.live.LivingEndResult;
import com.qihoo.lianxian.model.live.LivingShakeVerify;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.BitmapUtils;
import com.qihoo.lianxian.utils.Statistics;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.videoplayer.BaseDecorator.DecoratorRole;
import com.qihoo.lianxian.videoplayer.CommentListDecorator;
import com.qihoo.lianxian.videoplayer.DecoratorContainer;
import com.qihoo.lianxian.videoplayer.FavorDecorator;
import com.qihoo.lianxian.videoplayer.LiveSessionDecorator;
import com.qihoo.lianxian.videoplayer.NewFollowUserDecorator;
import com.qihoo.lianxian.videoplayer.RecorderBottomToolsDecorator;
import com.qihoo.lianxian.videoplayer.RecordingInfoDecorator;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.FlowLayout;
import com.qihoo.livecloud.hd.CameraSurfaceRenderer;
import com.qihoo.sdk.report.QHStatAgent;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveRecordingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Temporary folder under the app storage dir for camera shots and the crop output.
     * onCoverOptionSelected creates it on demand.
     */
    private static final String TMP_DIR = AppConfig.STORAGE_DIR + "tmp/";
    /**
     * Fixed crop output path, so each crop overwrites the one before it. deleteTempFiles removes
     * the file once the cover has been loaded.
     */
    private static final String CROP_PATH = TMP_DIR + "crop.jpg";

    /**
     * Plain launcher with no extras. All setup state starts fresh in onInit.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveRecordingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Camera preview surface, handed to LiveSessionController.create in onInit.
     */
    @Bind(R.id.gh)
    GLSurfaceView surfaceView;
    @Bind(R.id.gi)
    View liveBgMask;
    @Bind(R.id.gj)
    ImageView ivClose;
    @Bind(R.id.gk)
    ImageView ivCamera;

    @Bind(R.id.w1)
    ImageView ivLiveAvatar;
    @Bind(R.id.w2)
    EditText etAddLiveTitle;
    @Bind(R.id.w0)
    Button btnStartLive;
    @Bind(R.id.vp)
    View layoutStartLiveArea;
    /**
     * Anti-shake toggle. It stays hidden until loadShakeVerify reports that the feature exists,
     * and startLive honours it only when it is visible and checked.
     */
    @Bind(R.id.gm)
    CheckBox live_shake;
    /**
     * Beauty toggle. initAddLayout hides it when CameraSurfaceRenderer reports no support.
     */
    @Bind(R.id.gl)
    CheckBox live_meiyan;

    /**
     * The five share channel boxes are kept mutually exclusive by the onShare*Checked handlers,
     * and the chosen one is recorded in selectedShareId.
     */
    @Bind(R.id.vv)
    CheckBox rbShareCircle;
    @Bind(R.id.vw)
    CheckBox rbShareWx;
    @Bind(R.id.vx)
    CheckBox rbShareWeibo;
    @Bind(R.id.vy)
    CheckBox rbShareQq;
    @Bind(R.id.vz)
    CheckBox rbShareQzone;
    @Bind(R.id.gn)
    View img_shake_toast;
    /**
     * Row of chips built in initAddLayout: cover, location, the topic chips and the add-topic
     * chip, in that order.
     */
    @Bind(R.id.w3)
    FlowLayout liveAddLayout;
    @Bind(R.id.go)
    View countDownArea;
    @Bind(R.id.gp)
    ImageView countDownNum;
    /**
     * Stub for the end page. showEndPage inflates it once and reuses the result through shareView.
     */
    ViewStub stubView;


    /**
     * Overlay host created when the push completes. It is null before then, and confirmEndLive
     * releases its decorators.
     */
    DecoratorContainer decoratorContainer;

    View addLabelView;

    /**
     * Layout params shared by every chip added to liveAddLayout: wrap content with a 12dp top
     * margin.
     */
    ViewGroup.MarginLayoutParams labelLayoutParams;

    private LiveSessionController liveSession;
    /**
     * Topics chosen for this live. The list is kept in step with the three topic chips and is
     * passed to both AddTopicActivity and createLive.
     */
    private ArrayList<LiveTopic> topics = new ArrayList<>();
    /**
     * Cropped cover image. It stays null until a crop result has been decoded, and createLive
     * receives it as it is.
     */
    private Bitmap avatarBitmap;

    EditText shareTitleEdit;
    View shareView;

    /**
     * Three fixed topic slots. A slot counts as free when its text is empty, which is what
     * addTopic and updateAddTopicVisibility test.
     */
    TextView topic1Text;
    View topic1View;
    TextView topic2Text;
    View topic2View;
    TextView topic3Text;
    View topic3View;
    View addTopicView;

    /**
     * Absolute path the camera app writes to. onActivityResult reads it back, and deleteTempFiles
     * or scanTempFile use it afterwards.
     */
    private String cameraPath;
    private Uri cropUri;
    /**
     * True between onResume and onPause. The countdown advances only while it is true.
     */
    private boolean isResumed;

    private AlertDialog alertDialog;
    /**
     * Description saved from the end page. While it is empty, getDesc falls back to the text in
     * the edit field.
     */
    private String liveDesc;
    /**
     * Toggled by updateLocation and passed to createLive as the location switch.
     */
    private boolean locationEnabled;
    /**
     * Camera failure dialog. resumeCamera creates it once and shows it again on later failures.
     */
    private Dialog dialog;
    /**
     * Built when the live starts with a share channel selected, or else on the end page. The
     * end-page share buttons read it in onClick.
     */
    private ShareInfo shareInfo;
    /**
     * Kept so cancelCountDown can stop the one-second timer once the countdown is done.
     */
    private Subscription countDownSubscription;
    /**
     * Set before the session is stopped, so onSessionError drops errors raised during the
     * teardown.
     */
    private boolean endingLive;

    /**
     * The order here matters. The content view must be set before ButterKnife binds the fields,
     * and both initAddLayout and LiveSessionController.create use bound views. Registering with
     * the event bus routes TopicSelectedEvent and CloseLiveEvent to the onEventMainThread methods.
     * The starting beauty level of 0.5 applies until the beauty toggle switches between 0.7 and
     * 0.0.
     */
    @Override
    protected void onInit() {
        setContentView(R.layout.ae);
        ButterKnife.bind(this);
        QEventBus.getEventBus().register(this);
        initAddLayout();

        liveSession = LiveSessionController.create(surfaceView);
        liveSession.setBeautyLevel(0.5f);
        liveSession.addErrorListener(this::onSessionError);

        // The end-page stub is looked up by hand because it is not a bound field.
        stubView = (ViewStub) findViewById(R.id.gq);

        // Both requests are skipped when no user is logged in. Their results arrive later on the
        // main thread and can open a dialog or show the anti-shake toggle.
        loadPendingLive();
        loadShakeVerify();
        initShareListeners();
    }

    /**
     * Each handler calls setChecked on the other boxes. That re-enters their listeners with
     * isChecked false, which is why the handlers compare selectedShareId before clearing it.
     */
    private void initShareListeners() {
        rbShareCircle.setOnCheckedChangeListener(this::onShareCircleChecked);
        rbShareWx.setOnCheckedChangeListener(this::onShareWxChecked);
        rbShareWeibo.setOnCheckedChangeListener(this::onShareWeiboChecked);
        rbShareQq.setOnCheckedChangeListener(this::onShareQqChecked);
        rbShareQzone.setOnCheckedChangeListener(this::onShareQzoneChecked);
    }

    /**
     * Checking one channel unchecks the other four so at most one box stays checked. Unchecking
     * writes -1 only when that channel is the selected one.
     */
    final void onShareCircleChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // selectedShareId is set before the other boxes are unchecked, so their listeners find
            // a different id and leave it alone. Example: with Wx selected, checking Circle first
            // sets the id to R.id.vv; unchecking Wx then sees that the id no longer equals R.id.vw
            // and keeps R.id.vv.
            selectedShareId = R.id.vv;
            rbShareCircle.setChecked(true);

            rbShareWx.setChecked(false);
            rbShareWeibo.setChecked(false);
            rbShareQq.setChecked(false);
            rbShareQzone.setChecked(false);
        } else if (selectedShareId == R.id.vv) {
            selectedShareId = -1;
        }
    }

    /**
     * Same rule as onShareCircleChecked, applied to the R.id.vw box. Unchecking it clears the
     * selection only if it was the selected one.
     */
    private void onShareWxChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectedShareId = R.id.vw;
            rbShareCircle.setChecked(false);
            rbShareWx.setChecked(true);
            rbShareWeibo.setChecked(false);
            rbShareQq.setChecked(false);
            rbShareQzone.setChecked(false);
        } else if (selectedShareId == R.id.vw) {
            selectedShareId = -1;
        }
    }

    /**
     * Same rule as onShareCircleChecked, applied to the R.id.vx box.
     */
    private void onShareWeiboChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectedShareId = R.id.vx;
            rbShareCircle.setChecked(false);
            rbShareWx.setChecked(false);
            rbShareWeibo.setChecked(true);
            rbShareQq.setChecked(false);
            rbShareQzone.setChecked(false);
        } else if (selectedShareId == R.id.vx) {
            selectedShareId = -1;
        }
    }

    /**
     * Same rule as onShareCircleChecked, applied to the R.id.vy box.
     */
    private void onShareQqChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectedShareId = R.id.vy;
            rbShareCircle.setChecked(false);
            rbShareWx.setChecked(false);
            rbShareWeibo.setChecked(false);
            rbShareQq.setChecked(true);
            rbShareQzone.setChecked(false);
        } else if (selectedShareId == R.id.vy) {
            selectedShareId = -1;
        }
    }

    /**
     * Same rule as onShareCircleChecked, applied to the R.id.vz box.
     */
    private void onShareQzoneChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            selectedShareId = R.id.vz;
            rbShareCircle.setChecked(false);
            rbShareWx.setChecked(false);
            rbShareWeibo.setChecked(false);
            rbShareQq.setChecked(false);
            rbShareQzone.setChecked(true);
        } else if (selectedShareId == R.id.vz) {
            selectedShareId = -1;
        }
    }

    /**
     * Every chip comes from the R.layout.fb template. Action chips show the icon (vo) and hide the
     * close mark (vq); topic chips do the reverse. Only the cover, location and add-topic chips
     * are attached here. The topic chips stay detached and GONE until addTopic inserts them ahead
     * of the add-topic chip.
     */
    private void initAddLayout() {
        labelLayoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int marginVal = DimenUtils.dp2px(12.0f);
        labelLayoutParams.topMargin = marginVal;
        // Clears any children the layout file put in the row before the built chips are added.
        liveAddLayout.removeAllViews();
        View avatarView = View.inflate(this, R.layout.fb, null);
        TextView avatarTextView = (TextView) avatarView.findViewById(R.id.vp);
        avatarTextView.setText(R.string.aa);
        avatarView.findViewById(R.id.vo).setVisibility(View.VISIBLE);
        avatarView.findViewById(R.id.vq).setVisibility(View.GONE);
        ImageView avatarIcon = (ImageView) avatarView.findViewById(R.id.vo);
        avatarIcon.setImageDrawable(getResources().getDrawable(R.drawable.u_));

        avatarView.setOnClickListener(this::onCoverClick);
        liveAddLayout.addView(avatarView, labelLayoutParams);
        View locationView = View.inflate(this, R.layout.fb, null);
        TextView locationViewTextView = (TextView) locationView.findViewById(R.id.vp);
        locationViewTextView.setText(R.string.ac);
        locationView.findViewById(R.id.vo).setVisibility(View.VISIBLE);
        locationView.findViewById(R.id.vq).setVisibility(View.GONE);
        ImageView locationIcon = (ImageView) locationView.findViewById(R.id.vo);
        locationIcon.setImageDrawable(getResources().getDrawable(R.drawable.o9));
        // The lambda passes the location chip as updateLocation's first argument, so the city
        // label is written into that chip.
        locationView.setOnClickListener(v -> updateLocation(
                locationView, v));
        liveAddLayout.addView(locationView, labelLayoutParams);

        topic1View = View.inflate(this, R.layout.fb, null);
        topic1Text = (TextView) topic1View.findViewById(R.id.vp);
        topic1Text.setText("");
        topic1View.findViewById(R.id.vo).setVisibility(View.GONE);
        topic1View.findViewById(R.id.vq).setVisibility(View.VISIBLE);
        // Tapping a topic chip removes its topic. The visible close mark on these chips signals
        // that.
        topic1View.setOnClickListener(
                this::onTopic1Remove);
        topic1View.setVisibility(View.GONE);

        topic2View = View.inflate(this, R.layout.fb, null);
        topic2Text = (TextView) topic2View.findViewById(R.id.vp);
        topic2Text.setText("");
        topic2View.findViewById(R.id.vo).setVisibility(View.GONE);
        topic2View.findViewById(R.id.vq).setVisibility(View.VISIBLE);
        topic2View.setOnClickListener(
                this::onTopic2Remove);
        topic2View.setVisibility(View.GONE);

        topic3View = View.inflate(this, R.layout.fb, null);
        topic3Text = (TextView) topic3View.findViewById(R.id.vp);
        topic3Text.setText("");
        topic3View.findViewById(R.id.vo).setVisibility(View.GONE);
        topic3View.findViewById(R.id.vq).setVisibility(View.VISIBLE);
        topic3View.setOnClickListener(
                this::onTopic3Remove);
        topic3View.setVisibility(View.GONE);

        addTopicView = View.inflate(this, R.layout.fb, null);
        TextView addTopicTextView = (TextView) addTopicView.findViewById(R.id.vp);
        addTopicTextView.setText(R.string.ad);
        addTopicView.findViewById(R.id.vo).setVisibility(View.VISIBLE);
        addTopicView.findViewById(R.id.vq).setVisibility(View.GONE);
        ImageView addTopicIcon = (ImageView) addTopicView.findViewById(R.id.vo);
        addTopicIcon.setImageDrawable(getResources().getDrawable(R.drawable.ny));
        addTopicView.setOnClickListener(
                this::onAddTopicClick);
        liveAddLayout.addView(addTopicView, labelLayoutParams);
        // The anti-shake listener only shows a toast. The checkbox state itself is read later,
        // when startLive runs.
        live_shake.setOnCheckedChangeListener(LiveRecordingActivity::onAntiShakeChecked);
        // On devices without beauty support the toggle is hidden, and its listener is still
        // attached.
        if (!CameraSurfaceRenderer.isMeiyanSupported()) {
            live_meiyan.setVisibility(View.GONE);
        } else {
            live_meiyan.setVisibility(View.VISIBLE);
        }
        live_meiyan.setOnCheckedChangeListener(
                this::onMeiyanChecked);
    }

    /**
     * Same effect as tapping ivLiveAvatar: it logs the cover click and opens the picker for the
     * cover source.
     */
    final void onCoverClick(View view) {
        Statistics.Analytics.track(this, "Click_StartLivePage_Cover");
        showCoverPicker();
    }

    /**
     * Flips locationEnabled only when a non-blank city is known. The first call turns it on and
     * shows the city with 市 appended; the next call turns it off and restores the prompt text.
     * With no location at all, the label is reset and the flag is left unchanged.
     */
    private void updateLocation(View view, View locationView) {
        if (LocationManager.getInstance().getLocation() != null) {
            String locationStr = LocationManager.getInstance().getLocation().getCity().trim();
            if (TextUtils.isEmpty(locationStr)) {
                ToastUtils.show("获取地理位置失败");
            } else {
                if (locationEnabled) {
                    ((TextView) view.findViewById(R.id.vp)).setText("开启定位");
                    ToastUtils.show("地理位置已关闭");
                    locationEnabled = false;
                    Statistics.Analytics.track(this, "Click_StartLivePage_LocationOff");
                } else {
                    ((TextView) view.findViewById(R.id.vp)).setText(locationStr + "市");
                    ToastUtils.show("地理位置已开启");
                    locationEnabled = true;
                    Statistics.Analytics.track(this, "Click_StartLivePage_LocationOn");
                }
            }
        } else {
            ((TextView) view.findViewById(R.id.vp)).setText("开启定位");
            ToastUtils.show("获取地理位置失败");
        }
    }

    /**
     * Removes the topic by its shown "# name" text, then empties the slot so addTopic can reuse
     * it. The chip is detached from the row, not just hidden, so adding a topic again puts it back
     * just before the add chip.
     */
    final void onTopic1Remove(View view) {
        removeTopic(topic1Text.getText().toString());
        topic1Text.setText("");
        topic1View.setVisibility(View.GONE);
        liveAddLayout.removeView(topic1View);
        updateAddTopicVisibility();
    }

    /**
     * Same steps as onTopic1Remove, applied to the second slot.
     */
    private void onTopic2Remove(View view) {
        removeTopic(topic2Text.getText().toString());
        topic2Text.setText("");
        topic2View.setVisibility(View.GONE);
        liveAddLayout.removeView(topic2View);
        updateAddTopicVisibility();
    }

    /**
     * Same steps as onTopic1Remove, applied to the third slot.
     */
    private void onTopic3Remove(View view) {
        removeTopic(topic3Text.getText().toString());
        topic3Text.setText("");
        topic3View.setVisibility(View.GONE);
        liveAddLayout.removeView(topic3View);
        updateAddTopicVisibility();
    }

    /**
     * The current list is passed so the picker knows what is already chosen. The new pick comes
     * back as a TopicSelectedEvent, handled in onEventMainThread.
     */
    private void onAddTopicClick(View view) {
        Statistics.Analytics.track(this, "Click_StartLivePage_Topic");
        AddTopicActivity.start(this, topics);
    }

    /**
     * Static because it only shows a toast and touches no activity state.
     */
    private static void onAntiShakeChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ToastUtils.show("防抖已打开");
        } else {
            ToastUtils.show("防抖已关闭");
        }
    }

    /**
     * Sets 0.7 when on and 0.0 when off, replacing the 0.5 that onInit set.
     */
    private void onMeiyanChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ToastUtils.show("美颜已打开");
            liveSession.setBeautyLevel(0.7f);
        } else {
            ToastUtils.show("美颜已关闭");
            liveSession.setBeautyLevel(0.0f);
        }
    }

    /**
     * Locks the screen to landscape right after the base class creation and logs the page view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Statistics.Analytics.track(this, "View_StartLivePage");
    }

    /**
     * Leaves the chat room, marks the live as ending so late session errors are ignored, and stops
     * the live. The empty subscribe makes the stop run even though nothing waits for its result.
     * liveSession is then set to null, so later callbacks that test it skip their work.
     */
    @Override
    protected void onDestroy() {
        if (liveSession.getLiveInfo() != null)
            LiveChatManager.exitRoom(liveSession.getLiveInfo().getGid());
        if (liveSession != null) {
            endingLive = true;
            liveSession.removeErrorListener(this::onSessionError);
            liveSession.stopLive().subscribe();
            liveSession = null;
        }
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Undoes the fullscreen, no-limits and keep-screen-on flags set in onResume. It also stops the
     * preview so the camera is released while the screen is in the background.
     */
    @Override
    protected void onPause() {
        TraceLog.d("LiveRecordingActivity - onPause");
        isResumed = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (liveSession != null) {
            liveSession.stopPreview();
        }
        super.onPause();
    }

    /**
     * Restores the immersive fullscreen mode, with the navigation bar hidden, every time the
     * screen returns. It then restarts the camera preview.
     */
    @Override
    @SuppressLint("InlinedApi")
    protected void onResume() {
        super.onResume();
        TraceLog.d("LiveRecordingActivity - onResume");
        isResumed = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        resumeCamera();
    }

    /**
     * When the preview starts, any failure dialog left from an earlier attempt is dismissed, for
     * example after the user has granted the camera permission in settings and come back. When it
     * fails, a non-cancelable dialog appears whose single button finishes the activity.
     */
    private void resumeCamera() {
        if (this.liveSession != null) {
            try {
                this.liveSession.startPreview();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog == null) {
                    dialog = new AlertDialog.Builder(this)
                            .setTitle("开启摄像头失败")
                            .setCancelable(false)
                            .setMessage("摄像头权限未开启，请前往设置开启摄像头权限")
                            .setPositiveButton("确定", this::onDialogFinish)
                            .show();
                } else {
                    dialog.show();
                }
            }
        }
    }

    private void onDialogFinish(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * Errors raised after endingLive is set are dropped, so the teardown cannot open a failure
     * dialog.
     */
    private void onSessionError(final LiveSessionController.SessionException e) {
        if (endingLive) {
            return;
        }
        // 15: the network type changed during the live
        if (e.errorCode == 15) {
            // On mobile data the host must choose between continuing and ending the live. Back on
            // Wi-Fi, a toast is shown and any open mobile prompt is closed. With neither
            // connection, code 15 does nothing.
            if (NetworkUtils.isMobileConnected()) {
                // Kept in a field so a later switch back to Wi-Fi can dismiss it.
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle("直播通知")
                        .setCancelable(false)
                        .setMessage("已切换到移动网络，继续直播会耗费移动流量，是否继续？")
                        .setPositiveButton("继续", LiveRecordingActivity::dismissDialog)
                        .setNegativeButton("结束直播", this::onKeepFinish)
                        .create();
                alertDialog.show();
            } else if (NetworkUtils.isWifiConnected()) {
                ToastUtils.show("直播已切换到Wifi");
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        } else {
            // Any other error code shows the session's message, and its OK button finishes the
            // activity.
            new AlertDialog.Builder(this)
                    .setTitle("直播失败")
                    .setCancelable(false)
                    .setMessage(e.getMessage())
                    .setPositiveButton("确定", this::onFinishClick)
                    .show();
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onKeepFinish(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onFinishClick(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * The tracking event is chosen after the switch, so it names the camera now in use.
     */
    @OnClick(R.id.gk)
    void onSwitchCamera() {
        liveSession.switchCamera();
        if (liveSession.isFrontCamera())
            Statistics.Analytics.track(this, "Click_LiveRecord_FCamOn");
        else
            Statistics.Analytics.track(this, "Click_LiveRecord_BCamOn");
    }

    /**
     * Follows the same path as the close button, so a running live still asks for confirmation
     * before it ends.
     */
    public void onEventMainThread(TopicEventHolder.TopicEvent.CloseLiveEvent event) {
        if (event != null) {
            onExit();
        }
    }

    /**
     * While a live is running, a confirm dialog appears: the positive action calls confirmEndLive
     * and the negative one only dismisses. Before a live has started, the activity simply
     * finishes.
     */
    @OnClick(R.id.gj)
    void onExit() {
        if (liveSession != null && liveSession.isLiving()) {
            DialogUtils.showConfirmDialog(this,
                    "确定要结束直播吗？",
                    getString(R.string.bs),
                    this::confirmEndLive,
                    getString(R.string.br), DialogInterface::dismiss);
        } else {
            finish();
        }
    }

    /**
     * isLiving is checked again because the live may have stopped while the confirm dialog was
     * open. The progress dialog stays up until showEndPage dismisses it.
     */
    private void confirmEndLive(DialogInterface dialogInterface) {
        if (liveSession != null && liveSession.isLiving()) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("正在结束直播...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            dialogInterface.dismiss();
            decoratorContainer.releaseDecorators();
            endingLive = true;
            liveSession.removeErrorListener(this::onSessionError);
            // Session errors are ignored from here on, so failures raised while the session
            // winds down do not open the failure dialog over the end page. showEndPage runs on the
            // main thread with the last frame, which may be null.
            liveSession.stopLive().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> showEndPage(progressDialog, bitmap));
        } else {
            finish();
        }
    }

    /**
     * Builds the end page after the live has stopped. It dismisses the progress dialog, logs the
     * camera in use, makes sure shareInfo exists, fills in the statistics and wires the
     * description editor and the share buttons.
     */
    private void showEndPage(ProgressDialog progressDialog, Bitmap bitmap) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Statistics.Analytics.track(this, "View_End");

        if (liveSession.isFrontCamera()) {
            Statistics.Analytics.track(this, "Use_StartLivePage_FrontCamera");
        } else {
            Statistics.Analytics.track(this, "Use_StartLivePage_BackCamera");
        }

        // A shareInfo built by shareOnStart is reused. Otherwise one is built from the live info,
        // with the title from RecordingInfoDecorator.liveTitle and the current description; if the
        // URL or gid is empty, it stays null.
        if (shareInfo == null && liveSession.getLiveInfo() != null) {
            String shareUrl = liveSession.getLiveInfo().getShare();
            String shareId = liveSession.getLiveInfo().getGid();

            if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareId))
                shareInfo = new ShareInfo(shareUrl, shareId, RecordingInfoDecorator.liveTitle, getDesc(), null, null, 1);
        }
        // The stub can be inflated only once, so the inflated view is cached in shareView.
        if (shareView == null) {
            shareView = stubView.inflate();
        }
        // With a last frame available, its blurred copy becomes the page background. Without one,
        // the layout's own background stays.
        if (bitmap != null) {
            shareView.findViewById(R.id.sz)
                    .setBackgroundDrawable(new BitmapDrawable(BitmapUtils.blur(bitmap)));
        }
        TextView durationText = (TextView) shareView.findViewById(R.id.t4);
        TextView viewersText = (TextView) shareView.findViewById(R.id.t5);
        LivingEndResult result = liveSession.getEndResult();
        if (result != null) {
            String durationVal = TimeUtils.formatDuration(result.getDuration());

            // The colour and size spans cover only the duration after the four-character label.
            // Example: for a five-character duration, the spans run over characters 4 to 9.
            int head = "直播时长".length();
            int counterLength = durationVal.length();
            ForegroundColorSpan bsp = new ForegroundColorSpan(getResources().getColor(R.color.cm));
            AbsoluteSizeSpan asp = new AbsoluteSizeSpan(16, true);

            SpannableString ssb = new SpannableString("直播时长" + durationVal);
            ssb.setSpan(bsp, head, head + counterLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(asp, head, head + counterLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            durationText.setText(ssb);

            // The spans cover only the number. Example: a play_num of 1234 gives "1234人围观" with
            // spans over characters 0 to 4.
            int headTlen = String.valueOf(result.getPlay_num()).length();

            SpannableString spannable = new SpannableString(String.valueOf(result.getPlay_num()) + "人围观");
            spannable.setSpan(bsp, 0, headTlen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(asp, 0, headTlen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            viewersText.setText(spannable);
        }
        shareTitleEdit = (EditText) shareView.findViewById(R.id.t1);
        final Button saveBtn = (Button) shareView.findViewById(R.id.t2);
        // The save button appears when the description field is tapped or when its focus changes.
        // showButton ignores hasFocus, so losing focus shows the button as well.
        shareTitleEdit.setOnClickListener(v -> showEndButton(saveBtn, v));
        shareTitleEdit.setOnFocusChangeListener((v, hasFocus) -> showButton(saveBtn, v, hasFocus));
        shareView.setOnClickListener(
                this::hideKeyboard);
        // All five end-page share buttons go through onClick, which chooses the channel by view
        // id.
        shareView.findViewById(R.id.t7).setOnClickListener(this);
        shareView.findViewById(R.id.t8).setOnClickListener(this);
        shareView.findViewById(R.id.t9).setOnClickListener(this);
        shareView.findViewById(R.id.t_).setOnClickListener(this);
        shareView.findViewById(R.id.ta).setOnClickListener(this);
        // The back control on the end page finishes the activity directly, without any dialog.
        shareView.findViewById(R.id.gg).setOnClickListener(
                this::onBackClick);

        saveBtn.setOnClickListener(v -> saveDescription(
                saveBtn, v));
        shareView.setVisibility(View.VISIBLE);
    }

    private static void showEndButton(Button saveButton, View view) {
        saveButton.setVisibility(View.VISIBLE);
    }

    static void showButton(Button saveButton, View view, boolean hasFocus) {
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the end page outside the field hides the keyboard if any view has focus. Otherwise
     * it does nothing.
     */
    private void hideKeyboard(View view) {
        View v = getCurrentFocus();

        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * An empty description is refused with a toast. Otherwise it is sent with the live's gid, and
     * the result is handled on the main thread.
     */
    private void saveDescription(final Button saveButton, View view) {
        String desc = shareTitleEdit.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("请输入直播简介");
        } else {
            ApiClient.getApi().updateDescription(
                    liveSession.getLiveInfo().getGid(),
                    desc).subscribeOn(Schedulers.d())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onSaveDescResult(
                            saveButton, desc, result), LiveRecordingActivity::showErrorToast);
        }
    }

    /**
     * An errno of 0 means the save succeeded. The button is hidden, the keyboard closed and the
     * text stored in liveDesc, so shares made afterwards carry it. Any other errno shows the
     * server's message.
     */
    private void onSaveDescResult(Button saveButton, final String desc, ModelBase result) {
        if (result.getErrno() == 0) {
            Statistics.Analytics.track(LiveRecordingActivity.this, "Click_End_Des");
            saveButton.setVisibility(View.INVISIBLE);
            View v = getCurrentFocus();

            if (v != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            ToastUtils.show("保存成功");
            liveDesc = desc;
        } else {
            ToastUtils.show(result.getErrmsg());
        }
    }


    /**
     * Shared error handler for the description request. It shows a generic error string and prints
     * the stack trace.
     */
    private static void showErrorToast(Throwable throwable) {
        ToastUtils.showRes(R.string.eq);
        throwable.printStackTrace();
    }

    /**
     * Click handler bound to the cover image. It has the same effect as onCoverClick.
     */
    @OnClick(R.id.w1)
    void onAddLiveAvatar() {
        Statistics.Analytics.track(this, "Click_StartLivePage_Cover");
        showCoverPicker();
    }

    /**
     * The order of the items in R.array.d decides the index that onCoverOptionSelected receives: 0
     * picks from the gallery and 1 takes a photo.
     */
    private void showCoverPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.aa);
        builder.setItems(R.array.d, this::onCoverOptionSelected);
        builder.create().show();
    }

    /**
     * The temporary folder is created before either branch runs, because both the camera output
     * and the later crop output are written there. Request code 2 is the gallery, 1 is the camera,
     * and cropImage uses 3.
     */
    private void onCoverOptionSelected(DialogInterface dialogInterface, int i) {
        File outputDir = new File(TMP_DIR);
        if (!outputDir.exists())
            outputDir.mkdirs();
        switch (i) {
            case 0: {
                Intent photoPickIntent = new Intent(Intent.ACTION_PICK, null);
                photoPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try {
                    startActivityForResult(photoPickIntent, 2);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("没有可以使用的相册");
                }
            }
            break;
            case 1: {
                // The output path is kept in cameraPath because onActivityResult reads the photo
                // from that file, not from the returned intent.
                cameraPath = createPhotoPath(outputDir);
                File out = new File(cameraPath);
                try {
                    Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                    startActivityForResult(takePicIntent, 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                    ToastUtils.show("没有可以使用的照相机");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The name follows IMG_yyyyMMdd_HHmmss. If that .jpg already exists, suffixes -1 to -99 are
     * tried and the first free one is used; for example, when the base file and -1 exist, the
     * result ends in -2.jpg. If every suffix is taken, the base path is returned.
     */
    private String createPhotoPath(File outputDir) {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat tdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String photoPath = outputDir + "/" + tdf.format(curDate);
        if (new File(photoPath + ".jpg").exists()) {
            for (int n = 1; n < 100; n++) {
                if (!new File(photoPath + "-" + n + ".jpg").exists()) {
                    photoPath += "-" + n;
                    break;
                }
            }
        }
        return photoPath + ".jpg";
    }

    /**
     * Only the button background changes here. Whether a live can actually start is checked again
     * in onStartLive with the same trimmed non-empty rule.
     */
    @OnTextChanged(value = R.id.w2,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean canClick = s.toString().trim().length() > 0;
        if (canClick) {
            btnStartLive.setBackgroundResource(R.drawable.c2);
        } else {
            btnStartLive.setBackgroundResource(R.drawable.c3);
        }
    }

    /**
     * The title is trimmed so spaces alone do not count as a title, matching the checks in
     * onTextChanged and onStartLive.
     */
    private String getTitleText() {
        return etAddLiveTitle.getText().toString().trim();
    }

    /**
     * Matches entries against the "# " prefix that addTopic puts on the labels, and removes every
     * entry with that name. The matches are collected first and removed afterwards, which avoids
     * changing the list while looping over it.
     */
    private void removeTopic(String topic) {
        List<LiveTopic> toBeRemove = new ArrayList<>();
        for (LiveTopic t : topics) {
            if (TextUtils.equals(topic, "# " + t.getName())) {
                toBeRemove.add(t);
            }
        }
        topics.removeAll(toBeRemove);
    }

    /**
     * Event from the topic picker. It is handled on the main thread because it changes views.
     */
    public void onEventMainThread(TopicEventHolder.TopicEvent.TopicSelectedEvent event) {
        addTopic(event.topicId, event.topicName);
    }

    /**
     * Fills the first empty slot. The add chip is detached and added again after the topic chip,
     * so it stays last in the row. When all three slots are full, the event is dropped, the topic
     * list stays unchanged and the add chip is hidden.
     */
    private void addTopic(String topicId, String topic) {
        String topicVal = "# " + topic;
        if (TextUtils.isEmpty(topic1Text.getText())) {
            liveAddLayout.removeView(addTopicView);
            liveAddLayout.addView(topic1View, labelLayoutParams);
            liveAddLayout.addView(addTopicView, labelLayoutParams);
            topic1Text.setText(topicVal);
            topic1View.setVisibility(View.VISIBLE);
            topics.add(new LiveTopic(topicId, topic));
        } else if (TextUtils.isEmpty(topic2Text.getText())) {
            liveAddLayout.removeView(addTopicView);
            liveAddLayout.addView(topic2View, labelLayoutParams);
            liveAddLayout.addView(addTopicView, labelLayoutParams);
            topic2Text.setText(topicVal);
            topic2View.setVisibility(View.VISIBLE);
            topics.add(new LiveTopic(topicId, topic));
        } else if (TextUtils.isEmpty(topic3Text.getText())) {
            liveAddLayout.removeView(addTopicView);
            liveAddLayout.addView(topic3View, labelLayoutParams);
            liveAddLayout.addView(addTopicView, labelLayoutParams);
            topic3Text.setText(topicVal);
            topic3View.setVisibility(View.VISIBLE);
            topics.add(new LiveTopic(topicId, topic));
        } else {
            addTopicView.setVisibility(View.GONE);
        }
        updateAddTopicVisibility();
    }

    /**
     * The add chip is shown unless all three slots hold text, so removing any topic brings it
     * back.
     */
    private void updateAddTopicVisibility() {
        boolean hasTopic1 = !TextUtils.isEmpty(topic1Text.getText());
        boolean hasTopic2 = !TextUtils.isEmpty(topic2Text.getText());
        boolean hasTopic3 = !TextUtils.isEmpty(topic3Text.getText());
        boolean hasAllTopic = hasTopic1 && hasTopic2 && hasTopic3;

        addTopicView.setVisibility(hasAllTopic ? View.GONE : View.VISIBLE);
    }

    /**
     * The title is checked again here because the button stays clickable even while its background
     * shows the disabled look.
     */
    @OnClick(R.id.w0)
    void onStartLive() {
        boolean canClick = etAddLiveTitle.getText().toString().trim().length() > 0;
        if (canClick) {
            startLive();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            Statistics.Analytics.track(this, "Click_StartLivePage_Start");
        } else {
            ToastUtils.show("要填写标题才能发起直播哟");
        }
    }

    @Override
    public void onBackPressed() {
        // While VideoPlayerView.blockBack is set, the back key is ignored. Otherwise it behaves
        // like the close button.
        if (VideoPlayerView.blockBack) {
        } else {
            onExit();
        }
    }

    /**
     * Asks the server whether anti-shake is available for this user. Errors are ignored, which
     * leaves the toggle in its layout state.
     */
    private void loadShakeVerify() {
        User user = UserManager.getCurrentUser();
        if (user != null) {
            ApiClient.getLiveApi(1).getShakeVerify(user.getUid())
                    .subscribeOn(Schedulers.d())
                    .map(ModelBase::getData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            handleVerify((LivingShakeVerify) o);
                        }

                        // The toggle is shown, and the one-time tip played, only when the result
                        // exists and isExist is true. Otherwise the toggle is hidden.
                        public void handleVerify(LivingShakeVerify result) {
                            if (result != null && result.isExist()) {
                                live_shake.setVisibility(View.VISIBLE);
                                showShakeToast();
                            } else {
                                live_shake.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * The tip image is visible only while the animation runs. The flag is cleared as soon as the
     * animation starts, so the tip plays once at most.
     */
    private void showShakeToast() {
        if (AppInfo.shouldShowShakeTip()) {
            Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.q);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    img_shake_toast.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    img_shake_toast.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            img_shake_toast.startAnimation(anim);
            AppInfo.setShowShakeTip(false);
        }
    }

    /**
     * Looks for a reserved live for this user. A non-null result offers to resume it, and errors
     * are only printed.
     */
    private void loadPendingLive() {
        User user = UserManager.getCurrentUser();
        if (user != null) {
            ApiClient.getLiveApi(1).getReservedLive(user.getUid())
                    .subscribeOn(Schedulers.d())
                    .map(ModelBase::getData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleCreateResult((LivingCreateResult) o);
                        }

                        public void handleCreateResult(LivingCreateResult result) {
                            showPendingDialog(result);
                        }
                    });
        }
    }

    /**
     * No dialog appears when there is no reserved live.
     */
    private void showPendingDialog(LivingCreateResult result) {
        if (result != null) {
            DialogUtils.showChoiceDialog(this,
                    "您有一场预约直播等待录制\n是否进入预约直播录制",
                    result.getTitle(),
                    (dialogInterface, charSequence) -> onResumePending(
                            result, dialogInterface, charSequence),
                    LiveRecordingActivity::dismissWithText);
        }
    }

    /**
     * Goes straight to startLiveSession with the reserved result and skips createLive, so the
     * title, topics and cover on the setup screen are not sent.
     */
    private void onResumePending(LivingCreateResult result, DialogInterface dialogInterface, CharSequence charSequence) {
        dialogInterface.dismiss();
        if (liveSession != null) {
            startLiveSession(result);
        }
    }

    private static void dismissWithText(DialogInterface dialogInterface, CharSequence charSequence) {
        dialogInterface.dismiss();
    }

    /**
     * Shows a blocking progress dialog and creates the live. On success the session is prepared
     * through startLiveSession; a SessionException shows its stack trace in a dialog, and any
     * other error shows a network toast.
     */
    private void startLive() {
        if (liveSession != null) {
            final ProgressDialog progressDialog = new ProgressDialog(LiveRecordingActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("正在启动直播...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Anti-shake is applied only when its toggle is both visible and checked. The toggle
            // is then hidden so it cannot change while the live runs.
            int visible = live_shake.getVisibility();
            boolean visibleAndChecked = false;
            boolean isChecked = live_shake.isChecked();
            if (visible == View.VISIBLE && isChecked)
                visibleAndChecked = true;
            live_shake.setVisibility(View.GONE);
            liveSession.setAntiShakeOff(!visibleAndChecked);
            // The last flag repeats the anti-shake decision, which also went to setAntiShakeOff in
            // inverted form just above.
            liveSession.createLive(getTitleText(), topics, avatarBitmap, locationEnabled, true, visibleAndChecked)
                    .subscribeOn(Schedulers.d())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LivingCreateResult>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            if (e instanceof LiveSessionController.SessionException) {
                                showErrorDialog(e);
                            } else {
                                ToastUtils.show("网络不给力，请稍后重试");
                            }
                        }

                        @Override
                        public void onNext(LivingCreateResult result) {
                            handleStartResult(result);
                        }

                        public void handleStartResult(LivingCreateResult result) {
                            progressDialog.dismiss();
                            startLiveSession(result);
                        }
                    });
        }
    }

    /**
     * Runs once the live has started. With a channel selected, it builds shareInfo from the live's
     * share URL and gid using the typed title, then shares to that channel and reports it. With no
     * channel selected, nothing is built here, and showEndPage builds shareInfo later.
     */
    private void shareOnStart() {
        if (-1 != selectedShareId) {
            if (liveSession != null) {
                String shareUrl = liveSession.getLiveInfo().getShare();
                String shareId = liveSession.getLiveInfo().getGid();

                if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareId))
                    shareInfo = new ShareInfo(shareUrl, shareId, getTitleText(), null, null, null, 1);
            }
            switch (selectedShareId) {
                case R.id.vv:
                    // The boolean picks between the two WeChat targets: true for R.id.vv and false
                    // for R.id.vw.
                    WxShare.share(getApplicationContext(), shareInfo, true);
                    reportShare("circle");
                    Statistics.Analytics.trackWithLabel(this, "Use_Share", "circle");
                    break;
                case R.id.vw:
                    WxShare.share(getApplicationContext(), shareInfo, false);
                    reportShare("weixin");
                    Statistics.Analytics.trackWithLabel(this, "Use_Share", "weixin");
                    break;
                case R.id.vx:
                    WeiboShare.share(LiveRecordingActivity.this, shareInfo);
                    reportShare("weibo");
                    Statistics.Analytics.trackWithLabel(this, "Use_Share", "weibo");
                    break;
                case R.id.vy:
                    QQShare.share(LiveRecordingActivity.this, shareInfo);
                    reportShare("qq");
                    Statistics.Analytics.trackWithLabel(this, "Use_Share", "qq");
                    break;
                case R.id.vz:
                    QzoneShare.share(LiveRecordingActivity.this, shareInfo);
                    reportShare("qzone");
                    Statistics.Analytics.trackWithLabel(this, "Use_Share", "qzone");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An empty liveDesc is filled from the edit field when the end page exists. Once it holds
     * text, that text is returned until saveDescription replaces it.
     */
    private String getDesc() {
        if (TextUtils.isEmpty(liveDesc)) {
            if (shareTitleEdit != null) {
                liveDesc = shareTitleEdit.getText().toString();
            }
        }
        return liveDesc;
    }

    /**
     * Request codes: 1 is the camera, 2 the gallery and 3 the crop. Codes 1 and 2 resolve an image
     * URI and start a crop. Any other code goes to the default branch, which decodes the crop file
     * and passes the result on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        Bitmap photo = null;
        // On cancel, a camera file that was already written is handed to the media scanner instead
        // of being deleted.
        if (resultCode == RESULT_CANCELED) {
            if (cameraPath != null && new File(cameraPath).exists())
                scanTempFile();
        } else {
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(cameraPath)) {
                        uri = Uri.fromFile(new File(cameraPath));
                    }
                    break;
                case 2:
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
                default:
                    break;
            }

            switch (requestCode) {
                case 1:
                case 2:
                    cropImage(uri);
                    break;
                default:
                    // The image is read from cropUri, not from the intent, because cropImage asks
                    // for no returned data. The result is used only for request code 3 with a
                    // non-null intent and a successful decode, and then the temporary files are
                    // deleted.
                    if (data != null) {
                        try {
                            InputStream inputStream = getContentResolver().openInputStream(cropUri);
                            photo = BitmapFactory.decodeStream(inputStream);
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (photo != null && requestCode == 3) {
                            avatarBitmap = photo;
                            ivLiveAvatar.setVisibility(View.VISIBLE);
                            ivLiveAvatar.setImageBitmap(avatarBitmap);
                            deleteTempFiles();
                        }
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Removes both the crop output and the camera shot, once the cover has been loaded into
     * memory.
     */
    private void deleteTempFiles() {
        File cropFile = new File(CROP_PATH);
        if (cropFile.exists()) {
            cropFile.delete();
        }
        if (cameraPath != null) {
            File tempFile = new File(cameraPath);
            if (tempFile.exists())
                tempFile.delete();
        }
    }

    /**
     * Requests a 16:9 crop scaled to 800 by 450, written as JPEG to CROP_PATH. The result comes
     * back as request code 3. A null URI, such as a gallery result with no data, skips the crop.
     */
    private void cropImage(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            // The URI is stored in cropUri because onActivityResult reads the cropped file from
            // it.
            cropUri = Uri.parse("file:///" + CROP_PATH);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 9);
            intent.putExtra("outputX", 800);
            intent.putExtra("outputY", 450);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Registers the camera file with the media scanner as a JPEG so it shows up in the gallery.
     */
    private void scanTempFile() {
        MediaScannerConnection.scanFile(this, new String[]{cameraPath}, new String[]{"image/jpeg"}, null);
    }

    /**
     * Id of the checked share box, or -1 when none is checked. It is read by shareOnStart.
     */
    int selectedShareId = -1;

    /**
     * Sends a stats event and a server report for the channel. A content type of 1 is reported as
     * "news" and any other value as "video". Both the result and any error are ignored.
     */
    private void reportShare(String channelType) {
        QHStatAgent.onEvent(this, "share", "" + channelType, 1);
        String shareType = shareInfo.getShareContentType() == 1 ? "news" : "video";
        ApiClient.getApi().reportShare(shareInfo.getUrl(), shareInfo.getNid(), shareType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.d())
                .subscribe(LiveRecordingActivity::ignoreResult, LiveRecordingActivity::ignoreError);
    }

    private static void ignoreResult(Result ret) {
    }

    private static void ignoreError(Throwable ret) {
    }

    /**
     * Before sharing, the title is refreshed from RecordingInfoDecorator.liveTitle and the
     * description from getDesc, so any edits made on the end page are included.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        shareInfo.setTitle(RecordingInfoDecorator.liveTitle);
        shareInfo.setContent(getDesc());
        switch (id) {
            case R.id.t7:
                WxShare.share(getApplicationContext(), shareInfo, true);
                reportShare("circle");
                Statistics.Analytics.trackWithLabel(this, "Click_End_Share", "circle");
                break;
            case R.id.t8:
                WxShare.share(getApplicationContext(), shareInfo, false);
                reportShare("weixin");
                Statistics.Analytics.trackWithLabel(this, "Click_End_Share", "weixin");
                break;
            case R.id.t9:
                WeiboShare.share(LiveRecordingActivity.this, shareInfo);
                reportShare("weibo");
                Statistics.Analytics.trackWithLabel(this, "Click_End_Share", "weibo");
                break;
            case R.id.t_:
                QQShare.share(LiveRecordingActivity.this, shareInfo);
                reportShare("qq");
                Statistics.Analytics.trackWithLabel(this, "Click_End_Share", "qq");
                break;
            case R.id.ta:
                QzoneShare.share(LiveRecordingActivity.this, shareInfo);
                reportShare("qzone");
                Statistics.Analytics.trackWithLabel(this, "Click_End_Share", "qzone");
                break;
            default:
                break;
        }
    }

    /**
     * prepareLive emits the channel id. The chain is bound to DESTROY, so a result that arrives
     * after the activity is gone is dropped. Errors show a dialog that finishes the activity.
     */
    private void startLiveSession(LivingCreateResult createResult) {
        liveSession.prepareLive(createResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        onLiveStarted((String) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorDialog(e);
                    }

                    // Hides the setup controls, shares to the chosen channel, starts the countdown
                    // and joins the chat room. The push itself begins only when the countdown
                    // ends.
                    public void onLiveStarted(String cid) {
                        layoutStartLiveArea.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                        ivCamera.setVisibility(View.INVISIBLE);
                        live_shake.setVisibility(View.INVISIBLE);
                        live_meiyan.setVisibility(View.INVISIBLE);
                        liveBgMask.setVisibility(View.INVISIBLE);
                        shareOnStart();
                        startCountDown(cid);
                        reportStart();
                    }
                });
    }

    /**
     * Joins the live's chat room as the current user with an empty third argument. onDestroy
     * leaves the room again by gid.
     */
    private void reportStart() {
        ChatUser chatUser = new ChatUser();
        chatUser.setUser_id(UserManager.getCurrentUser().getReal_uid());
        chatUser.setNick_name(UserManager.getCurrentUser().getNickname());
        chatUser.setHead_img(UserManager.getCurrentUser().getUserpic());
        LiveChatManager.enterRoom(liveSession.getLiveInfo().getGid(), liveSession.getLiveInfo().getTitle(), "", chatUser);
    }

    /**
     * A one-second main-thread interval drives the countdown. The index sits in a one-element
     * array so the tick lambda can change it.
     */
    private void startCountDown(final String cid) {
        final int[] index = {0};
        final int[] countDownRes = new int[]{
                R.drawable.nv,
                R.drawable.nu,
                R.drawable.nt
        };
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .map(Long::intValue)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> onCountDownTick(index, cid, countDownRes, tick))
                .subscribe();
    }

    /**
     * Trace while resumed: at 1s index 0 shows image 0, at 2s image 1 and at 3s image 2, and at 4s
     * the index has reached 3, so the area hides, the push starts and the timer is cancelled.
     * While paused the index does not advance, so the same image is shown again.
     */
    final void onCountDownTick(int[] var, String cid, int[] countDownRes, Integer aLong) {
        if (var[0] >= 3) {
            countDownArea.setVisibility(View.GONE);
            startRecordingDecorators(cid);
            cancelCountDown();
        } else {
            countDownNum.setImageResource(countDownRes[var[0]]);
        }
        if (isResumed) {
            var[0]++;
        }
    }

    /**
     * The chain is also bound to DESTROY, so this call covers the normal finish.
     */
    private void cancelCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * Starts pushing the stream. The overlays are built in onCompleted rather than onNext, so they
     * appear only after the push stream has finished successfully.
     */
    private void startRecordingDecorators(String cid) {
        liveSession.startPush(cid)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRecordingStarted((Void) o);
                    }

                    // The overlays need the live info for the gid and title. Without it, the push
                    // runs with no overlays.
                    @Override
                    public void onCompleted() {
                        if (liveSession != null && liveSession.getLiveInfo() != null) {
                            decoratorContainer = new DecoratorContainer(LiveRecordingActivity.this);
                            ((ViewGroup) getWindow().getDecorView()).addView(decoratorContainer);
                            decoratorContainer.addDecorator(new FavorDecorator(liveSession.getLiveInfo().getGid(), DecoratorRole.ANCHOR));
                            decoratorContainer.addDecorator(new CommentListDecorator(liveSession.getLiveInfo().getGid(), DecoratorRole.ANCHOR));
                            decoratorContainer.addDecorator(new RecordingInfoDecorator(liveSession.getLiveInfo().getGid(), liveSession, liveSession.getLiveInfo().getTitle()));
                            decoratorContainer.addDecorator(new LiveSessionDecorator(DecoratorRole.ANCHOR, liveSession));
                            decoratorContainer.addDecorator(new NewFollowUserDecorator(DecoratorRole.ANCHOR, liveSession.getLiveInfo().getGid()));
                            decoratorContainer.addDecorator(new RecorderBottomToolsDecorator(liveSession.getLiveInfo().getGid(), liveSession));
                            decoratorContainer.attachAll();
                        }
                    }

                    // Error code 4 means the live service is already running and only shows a
                    // toast. Any other error opens the failure dialog, which finishes the
                    // activity.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 4: the live service is already running
                        if (e instanceof LiveSessionController.SessionException
                                && ((LiveSessionController.SessionException) e).errorCode == 4) {
                            ToastUtils.show("直播已经开始，请不要快速反复重启直播服务，谢谢。");
                        } else {
                            showErrorDialog(e);
                        }
                    }

                    public void onRecordingStarted(Void v) {
                        Statistics.Analytics.track(getBaseContext(), "View_LiveRecord");
                    }
                });
    }

    /**
     * While a view has focus, the touch is consumed and the method returns whether the keyboard
     * was hidden. Otherwise the touch goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The full stack trace is written into the dialog text. The dialog cannot be cancelled, and
     * its OK button finishes the activity.
     */
    private void showErrorDialog(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        new AlertDialog.Builder(this)
                .setTitle("直播失败")
                .setCancelable(false)
                .setMessage(sw.toString())
                .setPositiveButton("确定", this::onErrorDismiss)
                .show();
    }

    private void onErrorDismiss(DialogInterface dialogInterface, int i) {
        finish();
    }
}
