/*
 * Shows a half-screen live-room chat view: it loads the room's info by id, then connects live
 * chat, sets up the toolbar, places a chat fragment and shows the like, share and input controls.
 * initContentView reads the intent extras so liveId is set before initData sends the info request.
 * Once onLiveInfoLoaded succeeds, livingInfo is set, and the toolbar, share and chat setup depend
 * on it. Comments go out as text, or with an image picked from the gallery or camera, cropped,
 * scaled and uploaded first. pendingBitmap, imageUrl and sendLocation carry state between the
 * reply layout's callbacks and the send path.
 */
package com.qihoo.lianxian.activity.news;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.account.AccountManager;
import com.bravero.account.AccountManager.AccountListener;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DisplayUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.multipletheme.util.ThemeUtils;
import com.qihoo.lianxian.activity.MainActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.base.AppConfig;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.event.TopicEvent;
import com.qihoo.lianxian.fragment.live.LivingRoomChatFragment;
import com.qihoo.lianxian.manager.LocationManager;
import com.qihoo.lianxian.manager.livechat.LiveChatListener;
import com.qihoo.lianxian.manager.livechat.LiveChatManager;
import com.qihoo.lianxian.manager.livechat.LiveLikeManager;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;
import com.qihoo.lianxian.model.news.ImageURL;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.videoplayer.FavorLayout;
import com.qihoo.lianxian.widget.ChatReplyLayout;
import com.qihoo.lianxian.widget.ChatReplyLayout.ReplyListener;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihu.mobile.lbs.location.QHLocation;

import f.i_2;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 直播间-半屏助看界面
 */
public class ChannelChatActivity extends BaseSlidingActivity implements AccountListener, LiveChatListener, ReplyListener {
    /**
     * Both paths derive from AppConfig.rootDir; the gallery and camera paths create TEMP_DIR
     * first, and every crop writes to the one fixed CROP_FILE_PATH, so a new crop overwrites the
     * previous one.
     */
    private static final String TEMP_DIR = AppConfig.rootDir + "tmp/";
    private static final String CROP_FILE_PATH = TEMP_DIR + "crop.jpg";
    @Bind(R.id.et)
    TextView channelChatTitle;
    @Bind(R.id.es)
    Toolbar channelChatToolbar;
    @Bind(R.id.ew)
    TextView channelChatOnline;
    @Bind(R.id.f0)
    RelativeLayout bottomBar;
    @Bind(R.id.f2)
    TextView zanCount;
    @Bind(R.id.fb)
    View loading_layout;
    @Bind(R.id.fc)
    View error_layout;
    @Bind(R.id.fa)
    ChatReplyLayout chatLayout;
    @Bind(R.id.f_)
    View eventCover;
    @Bind(R.id.f1)
    View xplBtn;
    @Bind(R.id.rs)
    View inputPanel;
    @Bind(R.id.fd)
    FavorLayout favorLayout;
    @Bind(R.id.f3)
    ImageView zanCountTriangle;
    @Bind(R.id.f4)
    ImageView emoji1View;
    @Bind(R.id.f5)
    ImageView emoji2View;
    @Bind(R.id.f6)
    ImageView emoji3View;
    @Bind(R.id.f7)
    ImageView emoji4View;
    @Bind(R.id.f8)
    ImageView emoji5View;
    @Bind(R.id.f9)
    ImageView emoji6View;

    /**
     * showBottomBar is only read, in updateBottomBar; sendLocation is set by the reply layout and
     * decides whether sendMessage adds the current location.
     */
    private boolean showBottomBar = true;
    private boolean sendLocation = true;
    /**
     * livingInfo stays null until an info response with errno 0; liveId and liveTitle come from
     * the launch intent.
     */
    private LivingInfo livingInfo;
    private String liveId;
    private String liveTitle;
    /**
     * pendingBitmap is the scaled crop waiting to be sent and imageUrl the URL the upload
     * returned; both are cleared after a send with status 0 or when the reply layout removes the
     * image.
     */
    private Bitmap pendingBitmap;
    private String imageUrl;

    /**
     * cameraImagePath is the file the camera is told to write to; cropUri is where the cropper
     * writes and where onActivityResult reads the result back.
     */
    private String cameraImagePath;
    private Uri cropUri;

    /**
     * Keys and values for the crop intent; the 4:3 aspect matches the 800 by 600 output size.
     */
    private final String CROP_ACTION = "com.android.camera.action.CROP";
    private final String CROP_KEY = "crop";
    private final String SCALE_KEY = "scale";
    private final String TRUE_VALUE = "true";
    private final String ASPECT_X_KEY = "aspectX";
    private final String ASPECT_Y_KEY = "aspectY";
    private final String OUTPUT_X_KEY = "outputX";
    private final String OUTPUT_Y_KEY = "outputY";
    private final String RETURN_DATA_KEY = "return-data";
    private final String JPG_EXTENSION = ".jpg";
    private final String OUTPUT_FORMAT_KEY = "outputFormat";
    private final String NO_FACE_DETECTION_KEY = "noFaceDetection";
    private final int PICK_ASPECT_X = 4;
    private final int PICK_ASPECT_Y = 3;
    private final int OUTPUT_WIDTH = 800;
    private final int OUTPUT_HEIGHT = 600;

    /**
     * Puts the id and title under the same keys that readIntentExtras reads back; no intent flags
     * are added.
     */
    public static void start(Context ctx, String liveId, String liveTitle) {
        Intent intent = new Intent(ctx, ChannelChatActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("title", liveTitle);
        ctx.startActivity(intent);
    }

    /**
     * The layout is set before binding so the bound ids exist, and liveId is read here so the
     * request in initData has it.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.a5);
        ButterKnife.bind(this);
        readIntentExtras();
        AccountManager.register(this);
    }

    /**
     * A missing intent finishes the activity and leaves liveId null; an intent lacking the extras
     * also yields null values.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            liveId = getIntent().getStringExtra("live_id");
            liveTitle = getIntent().getStringExtra("title");
        } else {
            finish();
        }
    }

    /**
     * Needs livingInfo with a media entry; the chat user is built from that media's id, name and
     * icon, and this activity is passed to connect as the listener for chat callbacks.
     */
    private void registerLiveChat() {
        ChatUser user = new ChatUser();
        user.setUser_id(livingInfo.getMedia().getC_id());
        user.setNick_name(livingInfo.getMedia().getName());
        user.setHead_img(livingInfo.getMedia().getIcon());
        LiveChatManager.init(liveId, livingInfo.getTitle(), livingInfo.getSummary(), user);
        LiveChatManager.connect(liveId, this, true, true);
    }

    /**
     * Does nothing until livingInfo is loaded. The title view shows liveTitle from the intent, not
     * the loaded title, and the toolbar's own title is emptied so only that view shows text.
     */
    private void setupToolbar() {
        if (livingInfo != null) {
            channelChatTitle.setText(liveTitle);
            channelChatToolbar.setNavigationIcon(ThemeUtils.getAttrIcon(this, R.attr.h8));
            channelChatToolbar.setTitle("");
            setSupportActionBar(channelChatToolbar);
            channelChatToolbar.setOnMenuItemClickListener(this::handleMenuItem);
            channelChatToolbar.setNavigationOnClickListener(this::onBackClick);
        }
    }

    /**
     * Only the share item is handled, with share data built from livingInfo; returning false
     * reports the click as not consumed.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.x9:
                ShareInfo shareInfo = new ShareInfo(livingInfo.getShare(), livingInfo.getId(),
                        livingInfo.getTitle(), livingInfo.getSummary(), livingInfo.getImage(), null, 1);
                new ShareDialog2.Builder(this, shareInfo).create().show();
                break;
        }
        return false;
    }

    /**
     * 点击了返回按钮
     */
    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Each call replaces the container's content with a new fragment, passing liveId under the key
     * "live_id".
     */
    public void showChatFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LivingRoomChatFragment chatFragment = new LivingRoomChatFragment();
        Bundle args = new Bundle();
        args.putString("live_id", liveId);
        chatFragment.setArguments(args);
        transaction.replace(R.id.ex, chatFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item's icon is replaced only if the inflated menu has that item; returning
        // true keeps the menu shown.
        getMenuInflater().inflate(R.menu.l, menu);
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.x9);
        if (item != null) {
            item.setIcon(R.drawable.kn);
        }
        return true;
    }

    @OnClick({R.id.f2})
    void onClickZanCount() {
        // Tapping the count acts like the first emoji button and sends like type 1.
        onClickZanBtn();
    }

    @OnClick({R.id.f4})
    void onClickZanBtn() {
        selectEmoji(1);
    }

    @OnClick({R.id.f5})
    void onClickZanBtn2() {
        selectEmoji(2);
    }

    /**
     * The third and fourth buttons send types 4 and 3; selectEmoji maps the type back to the view,
     * so each button still highlights itself.
     */
    @OnClick({R.id.f6})
    void onClickZanBtn3() {
        selectEmoji(4);
    }

    @OnClick({R.id.f7})
    void onClickZanBtn4() {
        selectEmoji(3);
    }

    @OnClick({R.id.f8})
    void onClickZanBtn5() {
        selectEmoji(5);
    }

    @OnClick({R.id.f9})
    void onClickZanBtn6() {
        selectEmoji(6);
    }

    /**
     * Clears every emoji's selected state, then selects the one view matching type, so at most one
     * is highlighted. Types 1, 2, 4, 3, 5, 6 belong to emoji views 1 to 6, so type 4 highlights
     * emoji3View. The like is sent and the analytics event logged even for a type that matches no
     * view.
     */
    private void selectEmoji(int type) {
        emoji1View.setSelected(false);
        emoji2View.setSelected(false);
        emoji3View.setSelected(false);
        emoji4View.setSelected(false);
        emoji5View.setSelected(false);
        emoji6View.setSelected(false);

        if (1 == type) {
            emoji1View.setSelected(true);
        } else if (2 == type) {
            emoji2View.setSelected(true);
        } else if (4 == type) {
            emoji3View.setSelected(true);
        } else if (3 == type) {
            emoji4View.setSelected(true);
        } else if (5 == type) {
            emoji5View.setSelected(true);
        } else if (6 == type) {
            emoji6View.setSelected(true);
        }
        LiveLikeManager.sendLike(liveId, type);
        Analytics.onEvent(this, "Click_LiveHalfScreen_Like");
    }

    @OnClick({R.id.ez})
    void onClickShareBtn() {
        // Ignored until livingInfo has loaded; builds the same share data as the toolbar's share
        // item.
        if (livingInfo != null) {
            ShareInfo shareInfo = new ShareInfo(livingInfo.getShare(), livingInfo.getId(),
                livingInfo.getTitle(), livingInfo.getSummary(), livingInfo.getImage(), null, 1);
            new ShareDialog2.Builder(this, shareInfo).create().show();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        requestLiveInfo();

        // The loading view stays up while the request is in flight; a tap on the error view
        // repeats the request the same way.
        chatLayout.setListener(this);

        loading_layout.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
        error_layout.setOnClickListener(this::onErrorRetryClick);
    }

    /**
     * Returns to the loading state so the response handlers can hide it again.
     */
    void onErrorRetryClick(View v) {
        requestLiveInfo();
        loading_layout.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
    }

    private void requestLiveInfo() {
        // The response arrives in onLiveInfoLoaded and a failure in onLoadError, the two method
        // references passed last.
        ApiClient.getInstance().getLivingInfo(liveId).b(f.h.a_2.d()).a(f.a.b.a_2.a()).a(a(com.i.a.a_2.DESTROY))
            .a(this::onLiveInfoLoaded, this::onLoadError);
    }

    private void onLiveInfoLoaded(ModelBase resp) {
        loading_layout.setVisibility(View.GONE);
        // livingInfo must be set before registerLiveChat and setupToolbar, which read it. Any
        // errno other than 0 only shows the error view and leaves livingInfo unchanged.
        if (resp.getErrno() == 0) {
            livingInfo = (LivingInfo) resp.getData();
            registerLiveChat();
            setupToolbar();
            showChatFragment();
            updateBottomBar();

            // 统计直播间访问
            QHStatAgent.onEvent(this, "zhibojian_pv", "liveID_" + liveId + "_标题_" + livingInfo.getTitle(), 1);
        } else {
            error_layout.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadError(Throwable err) {
        // A failed request ends in the same error view as a non-zero errno, from which a tap
        // retries.
        err.printStackTrace();
        loading_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
    }

    private void updateBottomBar() {
        // Input listeners are set up only when the bar is shown. The like layer is sized to a 180
        // dp tall container with 25 dp items, passing 0 as the width.
        if (showBottomBar) {
            bottomBar.setVisibility(View.VISIBLE);
            setupInputListeners();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        favorLayout.setContainerSize(0, DisplayUtils.dpToPx(180.0F));
        favorLayout.setItemSize(DisplayUtils.dpToPx(25.0F), DisplayUtils.dpToPx(25.0F));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Logs the half-screen view event each time the activity is created.
        Analytics.onEvent(this, "View_LiveHalfScreen");
    }

    // 响应聊天回复框事件
    @Override
    public void onSend(String text) {
        // The text argument is not used; sendComment reads the content from chatLayout itself.
        sendComment();
    }

    // 响应聊天回复框事件
    @Override
    public void onImageClick() {
        openGallery();
    }

    // 响应聊天回复框事件
    @Override
    public void onLocationClick() {
        openCamera();
    }

    // 响应聊天回复框事件
    @Override
    public void onImageRemoved() {
        // With both cleared, the next sendComment sends text only.
        pendingBitmap = null;
        imageUrl = "";
    }

    // 响应聊天回复框事件
    @Override
    public void onLocationChanged(boolean send) {
        // Read by sendMessage at send time, so it applies to the next message.
        sendLocation = send;
    }

    // 响应LiveChatListener
    @Override public void onChatReceived(Chat chat) {
    }

    // 响应LiveChatListener
    @Override
    public void updateLikes(String likesText, int likesCount, ChatUser user) { // 刷新点赞数量
        // The like animation plays only when a user comes with the update; the text changes only
        // when non-empty, so empty text leaves the previous count showing.
        if (user != null) {
            favorLayout.showEmoji(likesCount);
        }
        if (!TextUtils.isEmpty(likesText)) {
            zanCount.setVisibility(View.VISIBLE);
            zanCountTriangle.setVisibility(View.VISIBLE);
            zanCount.setText(likesText);
        }
    }

    // 响应LiveChatListener
    @Override
    public void updateOnlineCount(String countText, ChatUser user) { // 刷新在线人数
        // An empty count hides the online label rather than leaving it blank.
        if (TextUtils.isEmpty(countText)) {
            channelChatOnline.setVisibility(View.GONE);
        } else {
            channelChatOnline.setVisibility(View.VISIBLE);
            channelChatOnline.setText(countText);
        }
    }

    // 响应LiveChatListener
    @Override public void onMessageIds(List<Integer> messageIds) {
    }

    // 响应LiveChatListener
    @Override
    public void onUserLeave(String userId, ChatUser user) {
    }

    // 响应LiveChatListener
    @Override
    public void onSubtitle(SubtitleItem item) {
    }

    // 响应LiveChatListener
    @Override
    public void onNotice(String notice) {
    }

    // 响应AccountListener
    @Override
    public void onLogin(String token, String userInfo) {
    }

    // 响应AccountListener
    @Override
    public void onLogout() {
    }

    // 响应AccountListener
    @Override
    public void onRefresh() {
    }

    // 响应AccountListener
    @Override
    public void onLoginChanged() {
    }

    // 响应AccountListener
    @Override
    public void onNetworkChange() {
    }

    @Override
    public void onMembersUpdate(String curPage, String curCount, List<ChatUser> members) {
        // This and updateLikes both write the count label; here an empty count hides the label and
        // its triangle.
        if (!TextUtils.isEmpty(curCount)) {
            zanCount.setText(curCount);
            zanCount.setVisibility(View.VISIBLE);
            zanCountTriangle.setVisibility(View.VISIBLE);
        } else {
            zanCount.setVisibility(View.GONE);
            zanCountTriangle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLivingInfo(LivingInfo info) {
    }

    private void setupInputListeners() {
        // A cover tap hides the keyboard, taps on the input panel are absorbed, and each layout
        // pass of the window's decor view re-checks whether the keyboard is up.
        View rootView = this.getWindow().getDecorView();
        eventCover.setOnClickListener(this::onCoverClick);
        inputPanel.setOnClickListener(ChannelChatActivity::noOpClick);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(rootView));
    }

    void onCoverClick(View v) {
        hideKeyboard();
    }

    // 拦截输入面板上的点击，使其不落到下层视图
    private static void noOpClick(View v) {
    }

    /**
     * Treats the keyboard as shown when the visible window frame is under 80% of the root view's
     * height: a 1920 px root with a 1000 px visible frame gives 0.52, so the input and cover
     * appear. The cover's visibility serves as the shown flag, so each change posts one scroll
     * event rather than one per layout pass.
     */
    private void onGlobalLayout(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        double visibleHeight = r.bottom - r.top;
        double typicalKeyboardHeight = rootView.getHeight();
        double ratio = visibleHeight / typicalKeyboardHeight;
        if (ratio < 0.8) {
            if (eventCover.getVisibility() == View.GONE) {
                chatLayout.setVisibility(View.VISIBLE);
                chatLayout.requestInputFocus();
                eventCover.setVisibility(View.VISIBLE);
                eventCover.setEnabled(true);
                QEventBus.getEventBus().post(new TopicEvent.ChatScrollEvent(true));
            }
        } else {
            if (eventCover.getVisibility() == View.VISIBLE) {
                chatLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                eventCover.setVisibility(View.GONE);
                eventCover.setEnabled(false);
                QEventBus.getEventBus().post(new TopicEvent.ChatScrollEvent(false));
            }
        }
    }

    private void openGallery() {
        File file = new File(TEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Request code 7 marks gallery results in onActivityResult; with no picker app a toast is
        // shown instead.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.putExtra("pick_type", 7);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, 7);
        } catch (ActivityNotFoundException e) {
        	ToastUtils.show("没有可以使用的相册");
        }
    }

    private void openCamera() {
        File file = new File(TEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is kept in cameraImagePath because the camera writes to that file and
        // onActivityResult rebuilds the uri from it; request code 8 routes the result to cropping.
        cameraImagePath = createImageFile(file);
        File image = new File(cameraImagePath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("pick_type", 8);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
        try {
            startActivityForResult(intent, 8);
        } catch (ActivityNotFoundException e) {
        	ToastUtils.show("没有可以使用的照相机");
        }
    }

    /**
     * Names the file from the current time to the second; if that name exists it tries -1 to -99
     * and takes the first free one. With <stamp>.jpg and <stamp>-1.jpg present it returns
     * <stamp>-2.jpg; if all 99 exist the unsuffixed name is returned.
     */
    private String createImageFile(File dir) {
        Date time = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("'IMG_TEXT'_yyyyMMdd_HHmmss");
        String imageFileName = dir + "/" + formatter.format(time);
        if (new File(imageFileName + ".jpg").exists()) {
            for (int i = 1; i < 100; i++) {
                if (!new File(imageFileName + "-" + i + ".jpg").exists()) {
                    imageFileName += "-" + i;
                    break;
                }
            }
        }
        return imageFileName + ".jpg";
    }

    public void sendComment() {
        // Login comes first, then text or a pending image is required. With an image, the text is
        // sent only after the upload succeeds; the loading state set here is cleared by
        // onImageUploaded or by an upload failure.
        if (UserManager.needsLogin()) {
            PhoneLoginActivity.start(this);
        } else if (TextUtils.isEmpty(chatLayout.getContent()) && pendingBitmap == null) {
        	ToastUtils.show("评论内容不能为空");
        } else {
            hideKeyboard();
            chatLayout.setLoading(true);
            if (pendingBitmap == null) {
                // 纯文字
                sendMessage(chatLayout.getContent(), 1);
            } else {
                uploadImage(pendingBitmap);
            }
        }
    }

    private void sendMessage(String content, int contentType) {
        // Login is checked again because the image path reaches here after an asynchronous upload.
        // Extras carry the chat uuid, the current imageUrl and, if sendLocation is on and a fix
        // exists, the location; a JSON error only drops the extras not yet added. Callers pass 1
        // for text, 2 for text with image and 7 for image only.
        if (UserManager.needsLogin()) {
            PhoneLoginActivity.start(this);
        } else {
            final JSONObject exParams = new JSONObject();
            try {
                exParams.put("uuid", LiveChatManager.uuid);
                exParams.put("image", imageUrl);
                if (sendLocation) {
                    QHLocation loc = LocationManager.getInstance().getLocation();
                    if (loc != null) {
                        exParams.put("location", loc.e());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LiveLikeManager.sendChat(liveId, content, contentType, exParams.toString(), this::uploadPendingImage);
        }
    }

    private void uploadPendingImage(Integer statusCode) {
        // Carries the status code from sendChat through a chain that delivers it to
        // onImageUploaded.
        f.c_2.a(statusCode).a(f.a.b.a_2.a()).a(a(com.i.a.a_2.DESTROY)).c(this::onImageUploaded);
    }

    private void onImageUploaded(Integer statusCode) {
        // Runs after every send: loading ends either way, but input and image are cleared only for
        // status 0, so a failed send keeps them for another try.
        chatLayout.setLoading(false);
        hideKeyboard();
        if (statusCode == 0) {
            imageUrl = "";
            pendingBitmap = null;
            chatLayout.clearImage();
            chatLayout.clearInput();
        }
    }

    private void uploadImage(Bitmap bitmap) {
        // The bitmap is encoded to a string for the upload. An upload error shows a toast, brings
        // the keyboard back and ends loading.
        final String photo = ActivityUtils.encodeBitmap(bitmap);
        ApiClient.getInstance().uploadImage(photo)
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .b(new i_2<ModelBase<ImageURL>>() {
                    @Override
                    public void onNext(ModelBase<ImageURL> stringModelBase) {
                        handleUploadResult(stringModelBase);
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable throwable) {
                    	ToastUtils.showRes(R.string.bf);
                        showKeyboard();
                        chatLayout.setLoading(false);
                    }

                    private void handleUploadResult(ModelBase<ImageURL> resp) {
                        // pendingBitmap is cleared once the URL is known, so imageUrl alone
                        // carries the image into sendMessage; an image with no text is sent with
                        // placeholder text and type 7. An empty URL is handled like an upload
                        // error.
                        imageUrl = resp.getData().getImgurl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            pendingBitmap = null;
                            if (TextUtils.isEmpty(chatLayout.getContent())) {
                                sendMessage("[图片]", 7);
                            } else {
                                sendMessage(chatLayout.getContent(), 2);
                            }
                        } else {
                        	ToastUtils.showRes(R.string.bf);
                            showKeyboard();
                            chatLayout.setLoading(false);
                        }
                    }
                });
    }

    private void cropImage(Uri selectedImageUri, int type) {
        // Only type 9 starts the cropper; a null uri or any other type does nothing, so no result
        // comes back. The cropper writes to cropUri instead of returning data, and its result
        // returns as request 10.
        if (selectedImageUri != null) {
            Intent cropIntent = new Intent(CROP_ACTION);
            cropIntent.setDataAndType(selectedImageUri, "image/*");
            cropIntent.putExtra(CROP_KEY, TRUE_VALUE);
            cropIntent.putExtra(SCALE_KEY, true);
            cropIntent.putExtra(NO_FACE_DETECTION_KEY, true);
            cropIntent.putExtra(OUTPUT_FORMAT_KEY, Bitmap.CompressFormat.JPEG.toString()); // 返回格式
            cropIntent.putExtra(RETURN_DATA_KEY, false);
            cropUri = Uri.parse("file:///" + CROP_FILE_PATH);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

            switch (type) {
                case 9:
                    // aspect ratio x/y
                    cropIntent.putExtra(ASPECT_X_KEY, PICK_ASPECT_X);
                    cropIntent.putExtra(ASPECT_Y_KEY, PICK_ASPECT_Y);
                    // image output size
                    cropIntent.putExtra(OUTPUT_X_KEY, OUTPUT_WIDTH);
                    cropIntent.putExtra(OUTPUT_Y_KEY, OUTPUT_HEIGHT);
                    startActivityForResult(cropIntent, 10);
                    break;
            }
        }
    }

    private void deleteTempFiles() {
        // Removes the crop output and, when one was taken, the camera photo; it runs only after a
        // cropped bitmap has been decoded.
        File tmpFile = new File(CROP_FILE_PATH);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        if (cameraImagePath != null) {
            tmpFile = new File(cameraImagePath);
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the camera photo as a JPEG, with no completion callback.
        MediaScannerConnection.scanFile(this,
                new String[]{cameraImagePath},
                new String[]{"image/jpeg"},
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 7 for gallery, 8 for camera and 10 for crop; a cancel on any of them
        // reopens the keyboard after 300 ms.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 8
                    || requestCode == 7
                    || requestCode == 10) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 300);
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (cameraImagePath != null && new File(cameraImagePath).exists()) {
                scanMediaFile();
            }
        } else {
            Uri imgUri = null;
            // A success from 7 or 8 sends the picked or captured uri to cropImage; every other
            // code, including 10, decodes from cropUri and is then passed to super.
            switch (requestCode) {
                case 7: {
                    if (data != null) {
                        imgUri = data.getData();
                    }
                    break;
                }
                case 8: {
                    if (!TextUtils.isEmpty(cameraImagePath)) {
                        imgUri = Uri.fromFile(new File(cameraImagePath));
                    }
                    break;
                }
            }

            switch (requestCode) {
                case 7:
                case 8:
                    cropImage(imgUri, 9);
                    break;
                default:
                    if (data != null) {
                        Bitmap bitmap = null;
                        // Reads the file the cropper was told to write rather than data; a decode
                        // failure leaves bitmap null, so nothing is attached and temp files stay.
                        try (InputStream in = getContentResolver().openInputStream(cropUri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            // Only request 10 attaches the image; for any other code the decoded
                            // bitmap is discarded, but the temp files are still deleted.
                            if (requestCode == 10) {
                                pendingBitmap = ActivityUtils.scaleBitmap(bitmap);
                                chatLayout.setImage(pendingBitmap);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showKeyboard();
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

    @SuppressWarnings("unused")
    @OnClick({R.id.f1})
    public void onClick(View v) {
        // Swaps the bottom bar for the reply layout and toggles the soft keyboard.
        bottomBar.setVisibility(View.GONE);
        chatLayout.setVisibility(View.VISIBLE);

        showKeyboard();
    }

    @Override
    public void onBackPressed() {
        // If the first of up to ten running tasks has at most one running activity, the main
        // screen is started before this one finishes, so backing out of a directly launched room
        // lands there.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTask = manager.getRunningTasks(10);
        if (runningTask != null && runningTask.size() > 0) {
            ActivityManager.RunningTaskInfo tmp = runningTask.get(0);
            if (tmp.numRunning <= 1) {
                startActivity(new Intent(ChannelChatActivity.this, MainActivity.class));
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Chat for liveId is disconnected before super.onDestroy; the view fields and the account
        // listener registered in initContentView are released after it.
        LiveChatManager.disconnect(liveId);
        super.onDestroy();
        ButterKnife.unbind(this);
        AccountManager.unregister(this);
    }

    /** start toggling keyboard */
    private void showKeyboard() {
        // toggleSoftInput flips the current keyboard state, so it opens the keyboard only when it
        // is closed.
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideKeyboard() {
        // Gives the reply input focus when nothing is focused, so a focused view can supply the
        // window token for hiding.
        if (getCurrentFocus() == null) {
            chatLayout.requestInputFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
