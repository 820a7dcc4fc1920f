/*
 * Shows and edits the signed-in user's channel profile: avatar, nickname, signature, channel id
 * and authentication status. On creation it registers for account and event-bus callbacks, loads
 * the channel through a routed service and renders it. It then fetches a per-field review status
 * that decides which rows can be edited. Avatar changes go through a picker dialog (camera or
 * gallery), then a system crop into a temp file, whose bitmap is uploaded by updateUserInfo.
 * Nickname and signature changes arrive as event-bus profile events and use the same upload path.
 * After a successful upload the channel is reloaded, so the screen shows what the server holds.
 */
package com.bravero.module.settings.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.router.UrlOpener;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.model.CheckingStatusResult;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaAuthorityService;
import common.service_interface.IWemediaChannelService;
import common.utils.config.AppConfig;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.FileUriUtils;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields are filled asynchronously by network callbacks, so the channel, the review state and the
 * temp URIs may be null until their first result arrives.
 */
@RouterExport
@ReportName(name = "编辑资料")
public class EditUserDataActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    private TextView tvNickName;
    private TextView tvSignature;
    private TextView tvChannelId;

    private static final String TRUE_STRING = "true";
    /**
     * Extra keys for the crop intent built in startPhotoCrop.
     */
    private static final String CROP_ACTION = "com.android.camera.action.CROP";
    private static final String CROP = "crop";
    private static final String SCALE = "scale";
    private static final String NO_FACE_DETEC = "noFaceDetection";
    private static final String OUTPUT_X = "outputX";
    private static final String OUTPUT_Y = "outputY";
    private static final String RETURN_DATA = "return-data";
    private static final String EXTEND_NAME = ".jpg";
    /**
     * Scratch directory for camera shots and crop output; doPickPicture and startPhotoCrop create
     * it on demand before any file is written there.
     */
    private static final String TEMP_LOCATION = AppConfig.rootDirName + "tmp" + "/";
    /**
     * Fixed crop output path; every crop overwrites it, and deleteTempFiles removes it after a
     * successful decode.
     */
    private static final String CROP_TEMP_LOCATION = TEMP_LOCATION + "crop.jpg";
    private static final String OUTPUT_FORMAT = "outputFormat";
    private static final String ASPECT_X = "aspectX";
    private static final String ASPECT_Y = "aspectY";
    /**
     * The crop is square and scaled to 500 by 500 pixels.
     */
    private static final int CHANNEL_ICON_ASPECTX = 1;
    private static final int CHANNEL_ICON_ASPECTY = 1;
    private static final int CHANNEL_ICON_OUTPUTX = 500;
    private static final int CHANNEL_ICON_OUTPUTY = 500;

    private static final int TAG_CHANGE_MOBILE = 0x115;
    /**
     * Full path of the camera shot. It is set before the camera launches and saved across
     * recreation, so the camera result can find the file.
     */
    private String mTempPictureName;
    /**
     * Crop output URI from the last startPhotoCrop. It is not saved in the instance state, so the
     * crop result rebuilds it from CROP_TEMP_LOCATION when it is null.
     */
    private Uri mTmpFileUri;
    /**
     * Last channel loaded by updateWeMediaChannel; each successful reload replaces it.
     */
    private WeMediaChannel weMediaChannel;

    private Bitmap mIcBmp;

    private GlideImageView ivAvatar;
    private TextView tvAvatarStatus;
    private TextView tvNicknameStatus;
    private TextView tvSignatureStatus;
    private TextView tvAuthStatus;
    private Toolbar mToolbar;
    private TextView toolbar_title;
    private View layoutTimeAccountInfo;
    private View layoutNickname;
    private View layoutAuthStatus;

    /**
     * Per-field review state from getCheckingStatus; while it is null, taps on the avatar,
     * nickname and signature rows do nothing.
     */
    private CheckingStatusResult checkingStatus;
    /**
     * Set only in the authenticated branch of bindAuthStatus and never cleared; it picks the
     * wording of the upload result toasts.
     */
    private boolean isAuthenticated;

    public static void start(Context context) {
        Intent starter = new Intent(context, EditUserDataActivity.class);
        context.startActivity(starter);
    }

    /**
     * Called by the base class to inflate the layout; the listener registrations made here are
     * undone in onDestroy.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_userdata);

        // Both registrations must be matched by the removals in onDestroy, otherwise
        // AccountManager and the bus would keep referencing the destroyed activity.
        AccountManager.addListener(this);
        QEventBus.getEventBus().register(this);

        QHStatAgent.onEvent(this, "mine_tab_account_show");
        ActionLogger.logAction("mine_tab_account_show");

        // Views must be bound before the toolbar is set up and before the channel load, because
        // the load callback writes into them.
        initView();
        initToolbar();
        updateWeMediaChannel();
    }

    /**
     * Only the avatar, nickname, signature and account info rows get this activity as click
     * listener; layoutAuthStatus just has its clickable flag toggled in bindAuthStatus.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        ivAvatar = (GlideImageView) findViewById(R.id.iv_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_nickname);
        tvSignature = (TextView) findViewById(R.id.tv_signature);
        tvChannelId = (TextView) findViewById(R.id.tv_channel_id);
        tvAvatarStatus = (TextView) findViewById(R.id.tv_avatar_status);
        tvNicknameStatus = (TextView) findViewById(R.id.tv_nickname_status);
        tvSignatureStatus = (TextView) findViewById(R.id.tv_signature_status);
        tvAuthStatus = (TextView) findViewById(R.id.tv_auth_status);
        layoutNickname = findViewById(R.id.layout_nickname);
        layoutAuthStatus = findViewById(R.id.layout_auth_status);

        layoutTimeAccountInfo = findViewById(R.id.layout_time_account_info);

        findViewById(R.id.layout_avatar).setOnClickListener(this);
        findViewById(R.id.layout_nickname).setOnClickListener(this);
        findViewById(R.id.layout_signature).setOnClickListener(this);
        layoutTimeAccountInfo.setOnClickListener(this);
    }

    private void initToolbar() {
        // Blanks the built-in title so that only the custom title view shows text.
        mToolbar.setTitle("");
        toolbar_title.setText(R.string.settings_item_edit_userdata);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Loads the channel for the current user's real uid and fills the avatar, nickname, signature
     * and channel id. Nothing happens if no user is signed in, the real uid is empty or the routed
     * service is missing.
     */
    private void updateWeMediaChannel() {
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
            if (service != null) {
                // The result is observed on the main thread and dropped once the activity is
                // destroyed, so the callback runs only while the views exist.
                service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                        .subscribe(user -> {
                                if (user != null) {
                                    // The service emits an untyped value, which is cast to the
                                    // channel model here.
                                    weMediaChannel = (WeMediaChannel) user;
                                    com.bumptech.glide.Glide.with(this).load(GifUrlUtils.adaptGifUrl(weMediaChannel.getIcon()))
                                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_avatar).circleCrop())
                                            .into(ivAvatar);
                                    tvNickName.setText(weMediaChannel.getNickname());
                                    tvSignature.setText(weMediaChannel.getSummary());
                                    // The id label shows the user's uid, not the real uid used for
                                    // the request.
                                    tvChannelId.setText(UserSession.getCurrentUser().getUid());

                                    // Rendering the auth status also triggers getCheckingStatus,
                                    // so the review state is fetched only after the channel loads.
                                    bindAuthStatus(weMediaChannel);
                                }
                            }, throwable -> {
                                // A failure only shows a toast; the fields keep whatever they
                                // showed before.
                                throwable.printStackTrace();
                                ToastUtil.show(R.string.net_error);
                            }
                        );
            }
        }
    }

    /**
     * Maps the channel's identify status to the auth label and row clickability. Both fields are
     * strings parsed to ints; a null or non-numeric value throws, is printed and leaves 0. For
     * example, identify status "abc" renders as unauthorized.
     */
    private void bindAuthStatus(WeMediaChannel user) {
        int identifyStatus = 0;
        try {
            identifyStatus = Integer.valueOf(user.getIdentify_status());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int authType = 0;
        try {
            authType = Integer.valueOf(user.getAuth_type());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every branch ends with getCheckingStatus, so the per-field review state is refreshed
        // whichever status applies.
        switch (identifyStatus) {
            case 1: // authenticated
                isAuthenticated = true;
                layoutAuthStatus.setClickable(false);

                layoutTimeAccountInfo.setVisibility(View.VISIBLE);
                // In the authenticated case the routed auth service sets the label text from the
                // parsed auth type.
                UrlOpener.getService("wemedia", "auth", IWemediaAuthorityService.class).showIdentifyTitle(tvAuthStatus, authType);

                // these auth types may not edit the nickname
                if (6 == authType ||
                        7 == authType) {
                    // Example: identify status "1" with auth type "6" makes the nickname row
                    // unclickable, so onClick never opens the nickname editor for that user.
                    layoutNickname.setClickable(false);
                }
                getCheckingStatus();
                break;
            case 0: // not authenticated
            case 3: // authentication denied
                tvAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText(R.string.unauthorized);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color4));

                layoutAuthStatus.setClickable(true);
                getCheckingStatus();
                break;
            case 2: // authentication in progress
                tvAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText(R.string.verifying);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color11));

                layoutAuthStatus.setClickable(false);
                getCheckingStatus();
                break;
            // Any other status value is shown the same way as not authenticated.
            default:
                tvAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText(R.string.unauthorized);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.color4));

                layoutAuthStatus.setClickable(true);
                getCheckingStatus();
                break;
        }
    }

    /**
     * Fetches which fields are under review and whether each may be updated. Responses with a
     * nonzero errno are filtered out and errors are ignored, so checkingStatus keeps its previous
     * value, which may be null.
     */
    private void getCheckingStatus() {
        ApiClientFactory.getApiOfType(3, SettingsApi.class)
                .getCheckingStatus("normal")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .filter(modelBase -> modelBase.getErrno().intValue() == 0)
                .map(ModelBase::getData)
                .subscribe(checkingStatusResult -> {
                            bindCheckingStatus(tvAvatarStatus, checkingStatusResult.getHead_img().status);
                            bindCheckingStatus(tvNicknameStatus, checkingStatusResult.getNick_name().status);
                            bindCheckingStatus(tvSignatureStatus, checkingStatusResult.getDescription().status);

                            // Stored after the labels are set; onClick reads it to decide whether
                            // editing is allowed.
                            checkingStatus = checkingStatusResult;
                        }, throwable -> {
                        }
                );
    }

    /**
     * Only status "2" shows the label; any other value, including null, hides it.
     */
    private void bindCheckingStatus(View view, String status) {
        boolean isChecking = "2".equals(status);
        view.setVisibility(isChecking ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the server-provided notice explaining why a field can't be changed now.
     */
    private void showCheckingStatusDialog(String notice) {
        DialogUtils.showMessage(this, notice, null);
    }

    /**
     * Offers gallery or camera from a string array whose indexes 0 and 1 map to the two cases. The
     * temp directory is created first because the camera writes its shot there.
     */
    private void doPickPicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        builder.setItems(R.array.pick_picture, (dialog, which) -> {
                File path = new File(TEMP_LOCATION);
                if (!path.exists()) {
                    path.mkdirs();
                }
                switch (which) {
                    case 0: // choose a picture from gallery.
                        final Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                        pickIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        try {
                            // Request code 2 routes the result to the gallery branch of
                            // onActivityResult.
                            startActivityForResult(pickIntent, 2);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show("没有可以使用的相册");
                        }
                        break;
                    case 1: // take a picture from camera.
                        try {
                            // The path is stored before launching so onActivityResult can rebuild
                            // its URI; request code 1 marks the camera branch.
                            mTempPictureName = getTempPictureName(path);
                            final File file = new File(mTempPictureName);
                            // This URI is passed as EXTRA_OUTPUT, so the camera writes the full
                            // image to this file instead of returning a thumbnail.
                            final Uri uri = FileUriUtils.getFileUri(this, file);
                            final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(takePictureIntent, 1);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show("没有可以使用的照相机");
                        }
                        break;
                }
            }
        );
        builder.create().show();

    }

    /**
     * Builds a jpg path from the current time to the second. If base.jpg exists, it tries
     * base-1.jpg up to base-99.jpg and takes the first free one. When all of them exist, the loop
     * ends without a match and the plain base.jpg path is returned.
     */
    private String getTempPictureName(File f) {
        final Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text; the pattern uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String directory = f.getPath();
        String tempPictureName = directory + "/" + dateFormat.format(date);
        File tempFile = new File(tempPictureName + EXTEND_NAME);
        if (tempFile.exists()) {
            int i = 1;
            for (; i < 100; i++) {
                tempFile = new File(tempPictureName + "-" + i + EXTEND_NAME);
                if (!tempFile.exists()) {
                    tempPictureName = tempPictureName + "-" + i;
                    break;
                }
            }
        }
        return tempPictureName + EXTEND_NAME;
    }

    /**
     * Undoes the registrations made in setContentView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.removeListener(this);
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera path across recreation, which can happen while the camera app is in
        // front; without it the camera result would have no file to crop.
        outState.putString("temp_picture_name", mTempPictureName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved above; it is null if no camera shot was started.
        mTempPictureName = savedInstanceState.getString("temp_picture_name");
    }

    /**
     * Routes results by request code. Codes 1 (camera) and 2 (gallery) lead to cropping, code 3 is
     * the crop result that gets uploaded, and other codes go to the login SDK handlers and the
     * base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel for any request still scans an existing camera file, so the photo appears among
        // the device's media.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mTempPictureName != null) {
                File file = new File(mTempPictureName);
                if (file.exists()) {
                    runMediaScanner();
                }
            }
        } else {
            Uri uri = null;
            switch (requestCode) {
                case 1: // camera
                    // An empty path leaves uri null, and startPhotoCrop then does nothing.
                    if (!TextUtils.isEmpty(mTempPictureName)) {
                        uri = FileUriUtils.getFileUri(this, new File(mTempPictureName));
                    }
                    break;
                case 2: // gallery
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
                default:
                    break;
            }
            // A second switch, so the URI chosen above reaches a single crop call.
            switch (requestCode) {
                case 1:
                case 2:
                    startPhotoCrop(uri);
                    break;
                default:
                    // Codes other than 1 and 2 reach this branch; the crop code 3 is handled
                    // below, after the login handlers have seen it.
                    com.bravero.account.oauth2.weibo.WeiboAuthManager.INSTANCE.handleActivityResult(requestCode, resultCode, data);
                    // requests started by the QQ SDK
                    if (requestCode == 11101 || requestCode == 10102) {
                        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.authListener);
                    }
                    // cropped picture
                    if (requestCode == 3) {
                        Bitmap bitmap = null;
                        // mTmpFileUri is lost if the activity was recreated during the crop, so
                        // the fixed crop path is turned into a URI again.
                        Uri cropUri = mTmpFileUri != null ? mTmpFileUri
                                : FileUriUtils.getFileUri(this, new File(CROP_TEMP_LOCATION));
                        if (cropUri != null) {
                            // try-with-resources closes the stream; a failed open or decode leaves
                            // bitmap null and skips the upload.
                            try (InputStream in = getContentResolver().openInputStream(cropUri)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                mIcBmp = bitmap;
                                // Avatar-only upload: nickname and signature are empty, so the
                                // request carries just the encoded bitmap.
                                updateUserInfo(mIcBmp, "", "", "nomal");
                                // Temp files are deleted only after a decoded bitmap has been
                                // handed to the upload.
                                deleteTempFiles();
                            }
                        }
                    }
                    // Request 99 with RESULT_OK and request 112 with result 111 both reload the
                    // channel.
                    if (resultCode == Activity.RESULT_OK && requestCode == 99) {
                        updateWeMediaChannel();
                    }
                    if (resultCode == 111 && requestCode == 112) {
                        updateWeMediaChannel();
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Removes the crop output and the last camera shot if they exist; the delete results are not
     * checked.
     */
    private void deleteTempFiles() {
        File file = new File(CROP_TEMP_LOCATION);
        if (file.exists()) {
            file.delete();
        }
        if (mTempPictureName != null) {
            file = new File(mTempPictureName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Launches the system crop action for a 1:1, 500 by 500 JPEG. return-data is false and
     * EXTRA_OUTPUT points at the crop temp file, so the image is read from that file in the
     * request 3 branch rather than from the result intent.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri != null) {
            final Intent intent = new Intent(CROP_ACTION);
            intent.putExtra(CROP, TRUE_STRING);
            intent.putExtra(SCALE, true);
            intent.putExtra(NO_FACE_DETEC, true);
            intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(RETURN_DATA, false);
            intent.putExtra(ASPECT_X, CHANNEL_ICON_ASPECTX);
            intent.putExtra(ASPECT_Y, CHANNEL_ICON_ASPECTY);
            intent.putExtra(OUTPUT_X, CHANNEL_ICON_OUTPUTX);
            intent.putExtra(OUTPUT_Y, CHANNEL_ICON_OUTPUTY);
            FileUriUtils.setIntentUriAndType(this, intent, "image/*", uri, true);
            try {
                final File path = new File(TEMP_LOCATION);
                if (!path.exists()) {
                    path.mkdirs();
                }

                final File cropTempFile = new File(CROP_TEMP_LOCATION);
                // Kept in the field so the crop result can open the same URI.
                mTmpFileUri = FileUriUtils.getFileUri(this, cropTempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpFileUri);
                // The crop app needs permission on the output URI as well as on the source.
                FileUriUtils.grantUriPermissionsToIntent(this, intent, mTmpFileUri, true);
                startActivityForResult(intent, 3);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Asks the media scanner to index the camera shot as a JPEG; no completion callback is used.
     */
    private void runMediaScanner() {
        String[] path = new String[]{mTempPictureName};
        String[] mimeType = new String[]{"image/jpeg"};
        MediaScannerConnection.scanFile(this, path, mimeType, null);
    }

    /**
     * Uploads any non-empty mix of avatar, nickname and signature for the current user. With
     * nothing to send or no signed-in user, it returns without a request. A non-cancelable
     * progress dialog stays up until the response or error.
     */
    private void updateUserInfo(Bitmap icBmp, String nickname, String signature, String reqpos) {
        if (icBmp != null || !TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(signature)) {
            if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setIndeterminate(true);
                dialog.setMessage("正在更新...");
                dialog.setCancelable(false);
                dialog.show();

                // emits the error message on failure, the returned data otherwise
                Observable listObservable = ApiClientFactory
                        .getApi(SettingsApi.class)
                        .editUserChannel(UserSession.getCurrentUser().getReal_uid(),
                                nickname,
                                signature,
                                icBmp == null ? "" : ActivityUtil.encodeBitmap(icBmp),
                                reqpos)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .compose(bindToLifecycle())
                        .flatMap(modelBase -> modelBase.getErrno().intValue() != 0
                                ? Observable.just(modelBase.getErrmsg()) : Observable.just(modelBase.getData()));

                // A String value means the server reported an error, and its message is shown. Any
                // other value counts as success: other screens are notified over the bus and the
                // channel is reloaded.
                rx.functions.Action1<Object> onSuccess = object -> {
                        if (object instanceof String) {
                            ToastUtil.show((String) object);
                        } else {
                            ToastUtil.show(isAuthenticated ? "提交成功" : "更新成功");
                            QEventBus.getEventBus().post(new UserEventMessages.DismissEvent());
                            QEventBus.getEventBus().post(new UserEventMessages.ResetEvent());
                            updateWeMediaChannel();
                        }
                        dialog.dismiss();
                    };

                // Transport errors show a failure toast whose wording is chosen by
                // isAuthenticated.
                rx.functions.Action1<Throwable> onError = throwable -> {
                        ToastUtil.show(isAuthenticated ? "提交失败" : "更新失败");
                        dialog.dismiss();
                    };

                // The dialog is dismissed on value, error and completion, so it closes whichever
                // path the stream takes.
                listObservable.subscribe(onSuccess, onError, () -> dialog.dismiss());
            }
        }
    }

    /**
     * Profile edits delivered on the main thread over the bus are uploaded with no avatar, using
     * the event's nickname, signature and request position.
     */
    public final void onEventMainThread(UserEventMessages.ProfileEvent event) {
        updateUserInfo(null, event.nickname, event.signature, event.reqpos);
    }

    /**
     * Each editable row first requires checkingStatus. When the field's can_update is "1", a
     * confirm dialog opens the editor; otherwise the server notice is shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_avatar) {
            String dialogStr = getString(R.string.dialog_update_noauth_avatar_alert);
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getHead_img().can_update)) {
                    com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
                    // Storage and camera permissions are requested together; the confirm dialog
                    // opens only if both are granted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                    if (granted) {
                                        DialogUtils.showTwoButtonDialog(this, null, dialogStr, getString(R.string.dialog_button_continue),
                                                dialog -> {
                                                        doPickPicture();
                                                    }, getString(R.string.dialog_button_cancel), null);
                                    }
                                }
                            );
                } else {
                    showCheckingStatusDialog(checkingStatus.getHead_img().notice);
                }
            }
        } else if (id == R.id.layout_nickname) {
            String dialogStr = getString(R.string.dialog_update_noauth_nickname_alert);
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getNick_name().can_update)) {
                    DialogUtils.showTwoButtonDialog(this, null, dialogStr, getString(R.string.dialog_button_continue),
                            dialog -> {
                                    // The current nickname text is passed to the editor as its
                                    // starting value.
                                    NicknameEditActivity.start(this, R.string.settings_item_nickname, "normal", tvNickName.getText().toString());
                                }, getString(R.string.dialog_button_cancel), null);
                } else {
                    showCheckingStatusDialog(checkingStatus.getNick_name().notice);
                }
            }
        } else if (id == R.id.layout_signature) {
            String dialogStr = getString(R.string.dialog_update_noauth_signature_alert);
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getDescription().can_update)) {
                    DialogUtils.showTwoButtonDialog(this, null, dialogStr, getString(R.string.dialog_button_continue),
                            dialog -> {
                                    SignatureEditActivity.start(this, R.string.settings_item_signature, "normal", tvSignature.getText().toString());
                                }, getString(R.string.dialog_button_cancel), null);
                } else {
                    showCheckingStatusDialog(checkingStatus.getDescription().notice);
                }
            }
        } else if (id == R.id.layout_time_account_info) {
            // This row has no checkingStatus gate; bindAuthStatus makes it visible only in the
            // authenticated branch.
            TimeAccountInfoActivity.startActivity(this);
        }
    }

    /**
     * All the AccountListener callbacks are empty, so the activity reacts to none of them.
     */
    @Override
    public void onLoginSuccess(int type) {
    }

    @Override
    public void onLoginFailed(int type) {
    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<User> result) {
    }

    @Override
    public void onBindFailed(int type) {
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
    public void onShareSuccess(int type) {
    }

    @Override
    public void onShareFailed(int type) {
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void uninstalled(int type) {
    }
}
