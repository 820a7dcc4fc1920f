/*
 * Shows the logged-in user's channel profile (avatar, nickname, signature and id) and lets the
 * user change each part. setContentView registers on the event bus and binds the views, then loads
 * the channel through a routed service. That result feeds bindAuthStatus, which sets
 * isAuthenticated and fetches the per-field review state into checkingStatus, and onClick is gated
 * on that state. A new avatar comes from the album or the camera, goes through an external crop
 * step that writes to a fixed temp file, and is then decoded and uploaded by updateUserInfo. A
 * changed nickname or signature comes back as a ProfileEvent on the bus and goes through the same
 * upload method.
 */
package com.bravero.module.settings.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.model.CheckingStatusResult;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.config.AppConfig;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@ReportName(name = "时间号信息")
@RouterExport
public class TimeAccountInfoActivity extends BaseActivity implements View.OnClickListener {

    private GlideImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSignature;
    private TextView tvChannelId;
    private TextView tvAvatarStatus;
    private TextView tvNicknameStatus;
    private TextView tvSignatureStatus;
    private View layoutNickname;
    /**
     * Per-field review state from getCheckingStatus. It stays null until that request succeeds
     * with errno 0, and while it is null every branch of onClick does nothing.
     */
    private CheckingStatusResult checkingStatus;
    /**
     * Set true only by bindAuthStatus when the identify status parses to 1, and never reset here.
     * It picks the alert texts in onClick and the toast wording after an upload.
     */
    private boolean isAuthenticated;

    /**
     * These four values ask the crop activity for a square 1:1 selection scaled to 500×500 pixels;
     * startPhotoCrop passes them as extras.
     */
    private static final int CHANNEL_ICON_ASPECTX = 1;
    private static final int CHANNEL_ICON_ASPECTY = 1;
    private static final int CHANNEL_ICON_OUTPUTX = 500;
    private static final int CHANNEL_ICON_OUTPUTY = 500;

    /**
     * Extra keys and values read by the activity launched with CROP_ACTION.
     */
    private static final String SCALE = "scale";
    private static final String ASPECT_X = "aspectX";
    private static final String ASPECT_Y = "aspectY";
    private static final String OUTPUT_X = "outputX";
    private static final String OUTPUT_Y = "outputY";
    private static final String RETURN_DATA = "return-data";
    private static final String TRUE_STRING = "true";
    private static final String NO_FACE_DETEC = "noFaceDetection";
    private static final String OUTPUT_FORMAT = "outputFormat";
    private static final String CROP = "crop";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";
    private static final String EXTEND_NAME = ".jpg";
    /**
     * Working directory under the app root, created on demand in doPickPicture. CROP_TEMP_LOCATION
     * is one fixed file, so each crop overwrites the previous one.
     */
    private static final String TEMP_LOCATION = AppConfig.rootDirName + "tmp/";
    private static final String CROP_TEMP_LOCATION = TEMP_LOCATION + "crop" + EXTEND_NAME;

    /**
     * File uri that the crop activity writes to. startPhotoCrop sets it, and onActivityResult
     * reads it back for request 3.
     */
    private Uri mTmpFileUri;
    /**
     * Full path of the camera output file, including .jpg. It is used to rescan on cancel and to
     * delete the file after a crop has been decoded.
     */
    private String mTempPictureName;

    private Toolbar mToolbar;
    private TextView toolbar_title;

    /**
     * The last cropped avatar, kept after it is handed to updateUserInfo.
     */
    private Bitmap mIcBmp;

    /**
     * Explicit launcher with no extras; this screen reads nothing from its intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TimeAccountInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order matters here. The views must be bound before initToolbar uses mToolbar, and before the
     * channel callback writes into them. The bus registration pairs with the unregister in
     * onDestroy.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_time_account_info);
        QEventBus.getEventBus().register(this);
        initView();
        initToolbar();
        updateWeMediaChannel();
    }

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
        layoutNickname = findViewById(R.id.layout_nickname);

        findViewById(R.id.layout_avatar).setOnClickListener(this);
        findViewById(R.id.layout_nickname).setOnClickListener(this);
        findViewById(R.id.layout_signature).setOnClickListener(this);
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        toolbar_title.setText(R.string.settings_item_time_account_info);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Returns without a request when no user is logged in, the real uid is empty, or the router
     * has no "wemedia"/"channel" service. Results arrive on the main thread, and the subscription
     * ends at DESTROY, so the view writes below are not delivered after the activity is destroyed.
     */
    private void updateWeMediaChannel() {
        if (UserSession.getCurrentUser() == null || TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            return;
        }
        IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (service != null) {
            service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                   .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                   .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                   .subscribe(it -> {
                       if (it != null) {
                           // The service emits an untyped value, so the callback casts it before
                           // reading the auth data.
                           WeMediaChannel weMediaChannel = (WeMediaChannel) it;
                           com.bumptech.glide.Glide.with(this)
                                     .load(GifUrlUtils.adaptGifUrl(weMediaChannel.getAuth().getT_image()))
                                     .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                     .apply(new com.bumptech.glide.request.RequestOptions()
                                              .placeholder(R.drawable.default_avatar)
                                              .circleCrop())
                                     .into(ivAvatar);

                           tvNickName.setText(weMediaChannel.getAuth().getT_name());
                           tvSignature.setText(weMediaChannel.getAuth().getT_description());
                           // The id shown is the user's uid, not the real uid used for the
                           // request.
                           tvChannelId.setText(UserSession.getCurrentUser().getUid());

                           // The field texts are set first. The review state fetched next only
                           // toggles the status labels and gates the clicks.
                           bindAuthStatus(weMediaChannel);
                       }
                   }, throwable -> {
                       // On failure the error is only logged and a toast is shown; the fields keep
                       // whatever text they already had.
                       throwable.printStackTrace();
                       ToastUtil.show(R.string.net_error);
                   });


        }
    }

    /**
     * Parses the identify status and the auth type as integers; each falls back to 0 when parsing
     * fails, including on null. Every branch ends in getCheckingStatus. Only status 1 also marks
     * the user authenticated, and with auth type 6 or 7 it makes the nickname row unclickable.
     * Example: identify "1", auth "7" gives isAuthenticated true and a locked nickname row;
     * identify "x" gives 0, so only the status fetch runs.
     */
    private void bindAuthStatus(WeMediaChannel user) {
        int verifyType = 0;
        try {
            verifyType = Integer.valueOf(user.getIdentify_status());
        } catch (Exception e) {
            e.printStackTrace();
        }

        int authType = 0;
        try {
            authType = Integer.valueOf(user.getAuth_type());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (verifyType) {
            case 0:
            case 3:
                getCheckingStatus();
                break;
            case 1:
                isAuthenticated = true;
                if (6 == authType || 7 == authType) {
                    // initView already set a click listener on this row. Clickable false stops
                    // taps on it from reaching onClick.
                    layoutNickname.setClickable(false);
                }
                getCheckingStatus();
                break;
            case 2:
                getCheckingStatus();
                break;
            default:
                getCheckingStatus();
                break;
        }
    }

    /**
     * Fetches the "auth" review state from API type 3, running on io and delivering on main, bound
     * to the lifecycle. Responses with a non-zero errno are filtered out, so the labels and
     * checkingStatus keep their old values, possibly null. Errors are only logged.
     */
    private void getCheckingStatus() {
        ApiClientFactory.getApiOfType(3, SettingsApi.class)
                .getCheckingStatus("auth")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .filter(s -> s.getErrno().intValue() == 0)
                .map(s -> s.getData())
                .subscribe(s -> {
                            // 更新各项审核状态
                            bindCheckingStatus(tvAvatarStatus, s.getHead_img().status);
                            bindCheckingStatus(tvNicknameStatus, s.getNick_name().status);
                            bindCheckingStatus(tvSignatureStatus, s.getDescription().status);

                            // Stored after the labels are updated; from here on, onClick can open
                            // the edit dialogs.
                            checkingStatus = s;
                        },
                        Throwable::printStackTrace);
    }

    /**
     * The label is visible only when the status is exactly "2"; any other value, including null,
     * hides it.
     */
    private void bindCheckingStatus(View view, String status) {
        view.setVisibility(TextUtils.equals("2", status) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the server-provided notice for a field that can't be updated now, with no button
     * callback.
     */
    private void showCheckingStatusDialog(String notice) {
        DialogUtils.showMessage(this, notice, null);
    }

    /**
     * Offers album or camera. Item 0 starts a picker with request code 2. Item 1 makes a fresh
     * temp file name and starts the camera with request code 1, which writes the full image to
     * that file through EXTRA_OUTPUT. If no app can handle either intent, only a toast is shown.
     */
    private void doPickPicture() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        builder.setItems(R.array.pick_picture, (dialog, which) -> {
            // The directory must exist before the camera writes into it; the result of mkdirs is
            // not checked.
            File path = new File(TEMP_LOCATION);
            if (!path.exists()) {
                path.mkdirs();
            }
            switch (which) {
                case 0:
                    // pick picture from album
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    try {
                        startActivityForResult(pickIntent, 2);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show("没有可以使用的相册");
                    }
                    break;
                case 1:
                    // take photo
                    mTempPictureName = getTempPictureName(path);
                    File picture = new File(mTempPictureName);
                    Intent takePhotoIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);

                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
                    try {
                        startActivityForResult(takePhotoIntent, 1);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show("没有可以使用的照相机");
                    }
                    break;
            }

        });
        builder.create().show();
    }

    /**
     * Builds dir/IMG_yyyyMMdd_HHmmss.jpg from the current time. If that file exists, it tries
     * suffixes -1 to -99 and takes the first free one. Example: with IMG_x.jpg and IMG_x-1.jpg
     * present, the result is IMG_x-2.jpg. If all 99 suffixes are taken, the plain name is
     * returned.
     */
    private String getTempPictureName(File directory) {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text. The format uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String result = directory + "/" + dateFormat.format(date);

        File exist1 = new File(result + EXTEND_NAME);
        if (exist1.exists()) {
            for (int i = 1; i < 100; i++) {
                File exist2 = new File(result + "-" + i + EXTEND_NAME);
                if (!exist2.exists()) {
                    result = result + "-" + i;
                    break;
                }
            }
        }
        result += EXTEND_NAME;
        return result;
    }

    /**
     * Pairs with the registration in setContentView so that ProfileEvents stop reaching this
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * Keeps both temp paths in case the system recreates this activity while the camera or crop
     * app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("temp_picture_name", mTempPictureName);
        outState.putParcelable("tmp_file_uri", mTmpFileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPictureName = savedInstanceState.getString("temp_picture_name");
        mTmpFileUri = savedInstanceState.getParcelable("tmp_file_uri");
    }

    /**
     * Dispatches on the request code. Codes 1 (camera) and 2 (album) both lead to startPhotoCrop
     * with the image uri, and code 3 (crop) decodes the cropped file and uploads it. On cancel, if
     * a camera file exists it is handed to the media scanner, and nothing else happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mTempPictureName != null) {
                File file = new File(mTempPictureName);
                if (file.exists()) {
                    runMediaScanner();
                }
            }
            return;
        } else {
            // get the result from picture library or camera
            Uri originalUri = null;
            // A camera result comes from the file named before launch, and an album result from
            // the returned intent's data. Either may stay null, which startPhotoCrop ignores.
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(mTempPictureName)) {
                        originalUri = Uri.fromFile(new File(mTempPictureName));
                    }
                    break;
                case 2:
                    if (data != null) {
                        originalUri = data.getData();
                    }
                    break;
            }
            // cut the picture
            switch (requestCode) {
                case 1:
                    // photo
                case 2:
                    // pick image directly
                    startPhotoCrop(originalUri);
                    break;
                default:
                    // use resource from other activity
                    if (requestCode == 3 && mTmpFileUri != null) {
                        Bitmap bmp = null;
                        InputStream in = null;
                        try {
                            // The cropped image is read back from mTmpFileUri, not from the
                            // returned intent, because return-data is false, so a null data
                            // is expected. A missing
                            // file throws FileNotFoundException, an IOException, so bmp stays
                            // null.
                            in = getContentResolver().openInputStream(mTmpFileUri);
                            bmp = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        if (bmp != null) {
                            switch (requestCode) {
                                case 3:
                                    // picture from own cropping activity
                                    mIcBmp = bmp;
                                    // Only the icon is sent; the empty name and description leave
                                    // those fields out of the change.
                                    updateUserInfo(mIcBmp, "", "");
                                    // The crop file and the camera file are deleted once the
                                    // bitmap is in memory; the upload uses the bitmap, not the
                                    // files.
                                    deleteTempFiles();
                                    break;
                            }
                        }
                    }
                    // Only request codes other than 1 and 2 reach the superclass handler.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Removes the fixed crop file and the camera file if they exist. mTempPictureName keeps the
     * name from the last camera pick, so that file is the one removed even after a later album
     * pick.
     */
    private void deleteTempFiles() {
        File tmpFile = new File(CROP_TEMP_LOCATION);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        if (mTempPictureName != null) {
            File temp = new File(mTempPictureName);
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    /**
     * Launches the crop activity with request code 3. It asks for a 1:1 crop at 500×500 with JPEG
     * output written to the fixed crop file instead of being returned in the intent. A null uri
     * (no camera file name or no album data) starts nothing.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(uri, "image/*");

        intent.putExtra(CROP, TRUE_STRING);
        intent.putExtra(SCALE, true);
        intent.putExtra(NO_FACE_DETEC, true);
        intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(RETURN_DATA, false);
        mTmpFileUri = Uri.parse("file:///" + CROP_TEMP_LOCATION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpFileUri);
        intent.putExtra(ASPECT_X, CHANNEL_ICON_ASPECTX);
        intent.putExtra(ASPECT_Y, CHANNEL_ICON_ASPECTY);
        intent.putExtra(OUTPUT_X, CHANNEL_ICON_OUTPUTX);
        intent.putExtra(OUTPUT_Y, CHANNEL_ICON_OUTPUTY);

        startActivityForResult(intent, 3);
    }

    /**
     * Asks the media scanner to index the camera file as image/jpeg, with no completion callback.
     */
    private void runMediaScanner() {
        String[] filePathNames = new String[]{mTempPictureName};
        String[] fileTypes = new String[]{"image/jpeg"};
        MediaScannerConnection.scanFile(
                this,
                filePathNames,
                fileTypes,
                null);
    }

    /**
     * Sends a changed avatar, name or description to editUserChannel with the "auth" flag. It
     * returns without a request when all three are empty or no user with a real uid is logged in.
     * The icon goes as the string from ActivityUtil.encodeBitmap, or "" when it is null. A
     * non-cancelable progress dialog covers the request and is dismissed on success, error and
     * completion.
     */
    private void updateUserInfo(Bitmap icon, String username, String desc) {
        if (icon == null && TextUtils.isEmpty(username) && TextUtils.isEmpty(desc)) {
            return;
        }
        if (UserSession.getCurrentUser() == null || TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            return;
        }

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("正在更新...");
        dialog.setCancelable(false);
        dialog.show();
        ApiClientFactory.getApi(SettingsApi.class)
                        .editUserChannel(UserSession.getCurrentUser().getReal_uid(), username, desc, icon == null ? "" : ActivityUtil.encodeBitmap(icon), "auth")
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .compose(bindToLifecycle())
                        .flatMap(s -> {
                            if (s.getErrno().intValue() == 0) {
                                return Observable.just(s.getData());
                            } else {
                                return Observable.just(s.getErrmsg());
                            }
                        })
                        .subscribe(s -> {
                            if (s instanceof String) {
                                ToastUtil.show((String) s);
                            } else {
                                // On success, two bus events are posted and the channel is
                                // reloaded so that the screen shows the new values and review
                                // state.
                                ToastUtil.show(isAuthenticated ? "提交成功" : "更新成功");
                                QEventBus.getEventBus().post(new UserEventMessages.DismissEvent());
                                QEventBus.getEventBus().post(new UserEventMessages.ResetEvent());
                                updateWeMediaChannel();
                            }
                            dialog.dismiss();
                        }, e -> {
                            ToastUtil.show(isAuthenticated ? "提交失败" : "更新失败");
                            dialog.dismiss();
                        }, () -> {
                            dialog.dismiss();
                        });
    }

    /**
     * The name and description its edit screens (opened with "auth") post; the bus registration
     * in setContentView is for this.
     */
    public final void onEventMainThread(UserEventMessages.ProfileEvent event) {
        // The event carries no avatar, so the icon is null. If both strings are empty,
        // updateUserInfo returns without a request.
        updateUserInfo(null, event.nickname, event.signature);
    }

    /**
     * Each row follows the same steps. The alert text is picked by isAuthenticated. Once
     * checkingStatus is loaded, can_update equal to "1" opens a confirm dialog that starts the
     * edit, and any other value shows the server notice. Before checkingStatus arrives, taps do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_avatar) {
            String dialogStr;
            if (isAuthenticated) {
                dialogStr = getString(R.string.dialog_update_avatar_alert);
            } else {
                dialogStr = getString(R.string.dialog_update_noauth_avatar_alert);
            }
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getHead_img().can_update)) {
                    DialogUtils.showTwoButtonDialog(this, null, dialogStr,
                            getString(R.string.dialog_button_continue), v1 -> doPickPicture(),
                            getString(R.string.dialog_button_cancel), null);
                } else {
                    showCheckingStatusDialog(checkingStatus.getHead_img().notice);
                }
            }
        } else if (i == R.id.layout_nickname) {
            String dialogStr;
            if (isAuthenticated) {
                dialogStr = getString(R.string.dialog_update_auth_nickname_alert);
            } else {
                dialogStr = getString(R.string.dialog_update_noauth_nickname_alert);
            }
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getNick_name().can_update)) {
                    DialogUtils.showTwoButtonDialog(this, null, dialogStr,
                            getString(R.string.dialog_button_continue), v1 -> NicknameEditActivity.start(this, R.string.settings_item_auth_nickname,
                                    "auth", tvNickName.getText().toString()),
                            getString(R.string.dialog_button_cancel), null);
                } else {
                    showCheckingStatusDialog(checkingStatus.getNick_name().notice);
                }
            }
        } else if (i == R.id.layout_signature) {
            String dialogStr;
            if (isAuthenticated) {
                dialogStr = getString(R.string.dialog_update_auth_signature_alert);
            } else {
                dialogStr = getString(R.string.dialog_update_noauth_signature_alert);
            }
            if (checkingStatus != null) {
                if (TextUtils.equals("1", checkingStatus.getDescription().can_update)) {
                    DialogUtils.showTwoButtonDialog(this, null, dialogStr,
                            getString(R.string.dialog_button_continue), v1 -> SignatureEditActivity.start(this, R.string.settings_item_auth_signature,
                                    "auth", tvSignature.getText().toString()),
                            getString(R.string.dialog_button_cancel), null);
                } else {
                    showCheckingStatusDialog(checkingStatus.getDescription().notice);
                }
            }
        }
    }
}
