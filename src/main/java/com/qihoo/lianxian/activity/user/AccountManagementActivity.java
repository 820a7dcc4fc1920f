/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and signature,
 * open the auth page, change the phone or password, and log out. initLayout binds the views and
 * requests the user info. The identity status in that response decides which rows are clickable,
 * and for verified users it also triggers a second request whose result gates each edit behind a
 * confirmation or a notice. A new avatar goes from a picker through a gallery or camera request to
 * a crop request; the cropped file is then decoded, uploaded as Base64, and the screen reloads.
 * Nickname and signature changes come back as ProfileUpdateEvent on the event bus and go through
 * the same upload path.
 */
package com.qihoo.lianxian.activity.user;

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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.AppConfig;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.user.UserEvents;
import com.qihoo.lianxian.manager.AuthTypeManager;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.user.CheckingStatusResult;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人资料管理页面
 */
public class AccountManagementActivity extends BaseSlidingActivity {

    /**
     * 临时的图片路径
     */
    private String cameraImagePath;
    /**
     * Created on demand in launchAvatarSource; it holds both the camera photo and the crop output.
     */
    private final static String tmpDir = AppConfig.baseDir + "tmp/";
    /**
     * This name is fixed, so each crop overwrites the previous file; deleteTempFiles removes it
     * after a successful upload.
     */
    private final static String cropImagePath = tmpDir + "crop.jpg";

    /**
     * The view fields below are filled by ButterKnife.bind in initLayout and set to null again by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.el)
    Toolbar mToolbar;
    @Bind(R.id.du)
    GlideImageView ivAvatar;
    @Bind(R.id.dy)
    TextView tvNickName;
    @Bind(R.id.e5)
    TextView tvSignature;
    @Bind(R.id.e1)
    TextView tvChannelId;
    @Bind(R.id.dt)
    TextView tvAvatarStatus;
    @Bind(R.id.dx)
    TextView tvNicknameStatus;
    @Bind(R.id.e4)
    TextView tvSignatureStatus;
    @Bind(R.id.e7)
    TextView tvAuthStatus;
    @Bind(R.id.dv)
    View layoutNickname;
    @Bind(R.id.dz)
    View ivNicknameArrow;
    @Bind(R.id.e6)
    View layoutAuthStatus;
    @Bind(R.id.e8)
    View ivAuthStatusArrow;
    @Bind(R.id.e9)
    View layoutChangePasswordArea;
    @Bind(R.id.e_)
    TextView tvMobilePhoneNum;
    @Bind(R.id.dw)
    TextView tvNicknameMark;
    @Bind(R.id.e0)
    TextView tvChannelIdMark;
    @Bind(R.id.e3)
    TextView tvSignatureMark;


    /**
     * Set in loadUserInfo and used by the info, upload and auth URL requests.
     */
    private String uid;
    /**
     * From the last user info response; an empty value hides the change-password area and is
     * passed on to PhoneRegisterActivity.
     */
    private String mobile;
    /**
     * Only updateAuthStatus case 1 sets this, always to true. It makes the edit rows go through
     * checkingStatus and changes the upload toast texts.
     */
    private boolean isVerified;
    /**
     * Stays null until loadCheckingStatus succeeds. While it is null, a verified user's taps on
     * the avatar, nickname and signature rows do nothing.
     */
    private CheckingStatusResult checkingStatus;

    private Bitmap avatarBitmap;
    /**
     * Set in cropImage and kept in the saved state, because the activity may be recreated while
     * the crop screen is in front.
     */
    private Uri cropOutputUri;

    public static void start(Context context) {
        final Intent starter = new Intent(context, AccountManagementActivity.class);
        context.startActivity(starter);
    }

    /**
     * setContentView must come before ButterKnife.bind so the views exist, and bind must come
     * before initToolbar and loadUserInfo, which use the bound fields. The event bus registration
     * is undone in onDestroy.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.a2);
        QEventBus.getEventBus().register(this);
        ButterKnife.bind(this);
        initToolbar();
        loadUserInfo();
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.g5);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Also called after a successful upload so the screen shows the server's new values.
     */
    private void loadUserInfo() {
        uid = UserManager.getUser().getReal_uid();
        requestUserInfo(uid);
    }

    /**
     * Only responses with errno 0 pass isSuccess. Their data is cast to WeMediaChannel, which
     * throws ClassCastException if the payload has another type. Results go to showChannel and
     * errors to handleError.
     */
    private void requestUserInfo(String uid) {
        ApiClient.getInstance().getUserInfo(uid)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(bindToLifecycle())
                .b(AccountManagementActivity::isSuccess)
                .f(result -> (WeMediaChannel) result.getData())
                .a(this::showChannel, AccountManagementActivity::handleError);
    }

    /**
     * A response counts as successful only when errno is 0. It returns a boxed Boolean so it can
     * be used as a method reference in the request chain.
     */
    static Boolean isSuccess(ModelBase result) {
        return result.getErrno() == 0;
    }


    /**
     * Prints the stack trace and shows one generic toast for every failure.
     */
    private static void handleError(Throwable error) {
        error.printStackTrace();
        ToastUtils.show(R.string.eq);
    }

    /**
     * A null or empty mobile hides the change-password area; for example, mobile "" gives
     * hasMobile false, so the area is GONE. updateAuthStatus runs last because it may start the
     * checking-status request.
     */
    private void showChannel(WeMediaChannel channelInfo) {
        // 显示头像
        ivAvatar.loadImageWithCallback(channelInfo.getIcon(), this::loadAvatar);
        tvNickName.setText(channelInfo.getNickname());
        tvSignature.setText(channelInfo.getSummary());
        tvChannelId.setText(channelInfo.getUid());
        mobile = channelInfo.getMobile();
        tvMobilePhoneNum.setText(mobile);
        boolean hasMobile = !TextUtils.isEmpty(mobile);
        layoutChangePasswordArea.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
        updateAuthStatus(channelInfo);
    }

    /**
     * Called with a request builder and the target view. The parameter shadows the ivAvatar field.
     * It applies the AvatarTransformation and the k1 drawable, then loads into the given view.
     */
    private void loadAvatar(com.bumptech.glide.c_2 requestBuilder, ImageView ivAvatar) {
        // 加载头像
        requestBuilder.c().a(new AvatarTransformation(this))
                .a(R.drawable.k1)
                .a(ivAvatar);
    }

    /**
     * Status 1 marks the user as verified, switches the three field labels, and lets
     * AuthTypeManager render the auth label. For auth types 6 and 7 it also locks the nickname
     * row. Status 2 shows the i_ text in color a9 and disables the auth row. Status 0, status 3
     * and any other value show the i0 text in color ae and keep the auth row clickable.
     */
    private void updateAuthStatus(WeMediaChannel channelInfo) {
        switch (channelInfo.getIdentify_status()) {
            case 1:
                isVerified = true;
                tvNicknameMark.setText(R.string.g7);
                tvChannelIdMark.setText(R.string.g6);
                tvSignatureMark.setText(R.string.g8);

                ivAuthStatusArrow.setVisibility(View.GONE);
                layoutAuthStatus.setClickable(false);
                int authType = channelInfo.getAuth_type();
                AuthTypeManager.getInstance().bindAuthType(tvAuthStatus, authType);
                // Example: auth type 7 hides the nickname arrow and makes the row unclickable, so
                // a nickname tap no longer reaches onClick.
                if ((6 == authType) || (7 == authType)) {
                    ivNicknameArrow.setVisibility(View.GONE);
                    layoutNickname.setClickable(false);
                } else {
                    ivNicknameArrow.setVisibility(View.VISIBLE);
                }
                // Only verified users get the checking-status request, because only their edits
                // are gated per field.
                loadCheckingStatus();
                break;
            case 2:
                ivAuthStatusArrow.setVisibility(View.GONE);
                tvAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText(R.string.i_);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.a9));
                layoutAuthStatus.setClickable(false);
                break;
            case 0:
            case 3:
            default:
                ivAuthStatusArrow.setVisibility(View.VISIBLE);
                tvAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText(R.string.i0);
                tvAuthStatus.setTextColor(ContextCompat.getColor(this, R.color.ae));
                layoutAuthStatus.setClickable(true);
                break;
        }
    }

    /**
     * Errors are only printed, so checkingStatus stays null and the gated rows stay inert until a
     * later request succeeds.
     */
    private void loadCheckingStatus() {
        ApiClient.getCheckingStatus(3)
                .request()
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(bindToLifecycle())
                .b(AccountManagementActivity::isSuccessResult)
                .f(result -> (CheckingStatusResult) result.getData())
                .a(this::showCheckingStatus, Throwable::printStackTrace);
    }

    static Boolean isSuccessResult(ModelBase result) {
        return result.getErrno() == 0;
    }

    /**
     * Each status marker is shown only for status "2". The result is stored after the markers are
     * updated, and onClick reads it from then on.
     */
    private void showCheckingStatus(CheckingStatusResult checkingStatus) {
        setStatusVisibility(tvAvatarStatus, checkingStatus.getHead_img().status);
        setStatusVisibility(tvNicknameStatus, checkingStatus.getNick_name().status);
        setStatusVisibility(tvSignatureStatus, checkingStatus.getDescription().status);
        this.checkingStatus = checkingStatus;
    }

    private void setStatusVisibility(View v, String status) {
        // "2".equals also covers a null status, which hides the view.
        v.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
    }

    /**
     * For a verified user, each edit row needs checkingStatus and can_update "1" before the
     * confirmation dialog appears. For example, a nickname can_update of "0" shows that field's
     * notice instead. Unverified users go straight to the picker or editor.
     */
    @OnClick({R.id.ds, R.id.dv, R.id.e2, R.id.e6, R.id.ea, R.id.eb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ds: // 修改头像
                QHStatAgent.onEvent(this, "zpd_user_avatar");
                if (isVerified) {
                    if (checkingStatus != null) {
                        if ("1".equals(checkingStatus.getHead_img().can_update)) {
                            // 可以修改
                            DialogUtils.show(this,
                                    getString(R.string.c0),
                                    getString(R.string.bt), this::dismissAndPickAvatar,
                                    getString(R.string.br), DialogInterface::dismiss);
                        } else {
                            // 不可修改, 显示提示
                            showNotice(checkingStatus.getHead_img().notice);
                        }
                    }
                } else {
                    showAvatarPicker();
                }
                break;
            case R.id.dv: // 修改昵称
                QHStatAgent.onEvent(this, "zpd_user_nickname");
                if (isVerified) {
                    if (checkingStatus != null) {
                        if ("1".equals(checkingStatus.getNick_name().can_update)) {
                            // 可以修改
                            DialogUtils.show(this, getString(R.string.by),
                                    getString(R.string.bt), this::dismissAndEditNickname,
                                    getString(R.string.br), DialogInterface::dismiss);
                        } else {
                            // 不可修改, 显示提示
                            showNotice(checkingStatus.getNick_name().notice);
                        }
                    }
                } else {
                    NicknameEditActivity.start(this, tvNickName.getText().toString());
                }
                break;
            case R.id.e2: // 修改签名
                QHStatAgent.onEvent(this, "zpd_user_signature");
                if (isVerified) {
                    if (checkingStatus != null) {
                        if ("1".equals(checkingStatus.getDescription().can_update)) {
                            // 可以修改
                            DialogUtils.show(this,
                                    getString(R.string.bz),
                                    getString(R.string.bt), this::dismissAndEditSignature,
                                    getString(R.string.br), DialogInterface::dismiss);
                        } else {
                            // 不可修改, 显示提示
                            showNotice(checkingStatus.getDescription().notice);
                        }
                    }
                } else {
                    SignatureEditActivity.start(this, tvSignature.getText().toString());
                }
                break;
            case R.id.e6:
                // The uid and the current token fill the two %s slots in order. This row is
                // clickable only while the identity status is not 1 or 2.
                String url = "http://user.account.example/auth?&uid=%s&token=%s";
                ActivityUtils.openUrl(this, String.format(url, uid, UserManager.getUser().getToken()));
                break;
            case R.id.ea:
                // The current mobile is passed along so the phone screen can start from it.
                PhoneRegisterActivity.start(this, 273, mobile);
                break;
            case R.id.eb:
                QHStatAgent.onEvent(this, "zpd_user_exit");
                showLogoutDialog();
                break;
        }
    }

    /**
     * Each confirmation callback closes the dialog before opening the next screen or the picker.
     */
    private void dismissAndPickAvatar(DialogInterface dialog) {
        dialog.dismiss();
        showAvatarPicker();
    }

    private void dismissAndEditNickname(DialogInterface dialog) {
        dialog.dismiss();
        NicknameEditActivity.start(this, tvNickName.getText().toString());
    }

    private void dismissAndEditSignature(DialogInterface dialog) {
        dialog.dismiss();
        SignatureEditActivity.start(this, tvSignature.getText().toString());
    }

    private void showNotice(String notice) {
        DialogUtils.show(this, notice, null);
    }

    /**
     * The items come from array d, and the tapped index reaches launchAvatarSource as which.
     */
    private void showAvatarPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        builder.setItems(R.array.d, this::launchAvatarSource);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The tmp folder is created before either source is used because the camera photo and, later,
     * the crop output are written into it. Index 0 opens the gallery with request 2, index 1 opens
     * the camera with request 1, and any other index does nothing. cameraImagePath is stored
     * before the camera launches so onActivityResult can find the photo.
     */
    private void launchAvatarSource(DialogInterface dialog, int which) {
        File tmpFolder = new File(tmpDir);
        if (!tmpFolder.exists()) {
            tmpFolder.mkdirs();
        }
        Intent intent;
        switch (which) {
            case 0: // 从相册选择
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try {
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("没有可以使用的相册");
                }
                break;
            case 1: // 从相机拍摄
                cameraImagePath = buildPhotoPath(tmpFolder);
                File file = new File(cameraImagePath);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                try {
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("没有可以使用的照相机");
                }
                break;
        }

    }

    /**
     * The quoted 'IMG' is literal text in the SimpleDateFormat pattern, so names look like
     * IMG_<date>_<time>.jpg. If that file exists, suffixes -1 through -99 are tried. For example,
     * if the base name and -1 exist, the result ends in -2.jpg; if all 99 are taken, the base name
     * is returned unchanged.
     */
    private String buildPhotoPath(File directory) {
        String filename = "'IMG'_yyyyMMdd_HHmmss";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(filename);
        String filePath = directory + "/" + sdf.format(date);
        File tmp;
        if (new File(filePath + ".jpg").exists()) {
            for (int i = 1; i < 100; i++) {
                tmp = new File(filePath + "-" + i + ".jpg");
                if (!tmp.exists()) {
                    filePath += "-" + i;
                    break;
                }
            }
        }
        return filePath + ".jpg";
    }


    private void showLogoutDialog() {
        DialogUtils.show(this, getString(R.string.bw),
                getString(R.string.bs), this::logout,
                getString(R.string.br), DialogInterface::dismiss);
    }

    /**
     * The confirmation dialog stays open until onLogoutResult sees a success.
     */
    private void logout(DialogInterface dialog) {
        AccountManager.logout()
                .a(f.a.b.a_2.a())
                .a(bindToLifecycle())
                .c(result -> onLogoutResult(dialog, result));
    }

    /**
     * A null result or a non-zero errno leaves both the dialog and the screen open.
     */
    private void onLogoutResult(DialogInterface dialog, Result result) {
        if (null != result && result.errno == 0) {
            dialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // unbind clears the bound view fields, and unregister pairs with the register call in
        // initLayout.
        super.onDestroy();
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * Both values are needed to find the photo and the crop output if the activity is recreated
     * while the camera or crop screen is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", cameraImagePath);
        outState.putParcelable("crop_output_uri", cropOutputUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImagePath = savedInstanceState.getString("camera_image_path");
        cropOutputUri = savedInstanceState.getParcelable("crop_output_uri");
    }

    /**
     * startActivityForResult之后
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel on any request still scans a camera photo that already exists, so it appears in
        // the gallery.
        if (resultCode == Activity.RESULT_CANCELED) {
            if ((null != cameraImagePath) && (new File(cameraImagePath).exists())) {
                scanMediaFile();
            }
        } else {
            // uri stays null when the camera path is empty or the gallery returns no data;
            // cropImage ignores a null uri.
            Uri uri = null;
            switch (requestCode) {
                case 1: // 拍摄照片
                    if (!TextUtils.isEmpty(cameraImagePath)) {
                        uri = Uri.fromFile(new File(cameraImagePath));
                    }
                    break;
                case 2: // 相册选取
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
            }
            // Requests 1 and 2 both go to cropping. Every other code, including the crop result 3,
            // goes to the default branch.
            switch (requestCode) {
                case 1:
                case 2:
                    cropImage(uri);
                    break;
                default:
                    // The bitmap is decoded from cropOutputUri, so the crop result may come
                    // without data.
                    if ((requestCode == 3) && (null != cropOutputUri)) {
                        Bitmap photo = null;
                        InputStream in = null;
                        try {
                            in = getContentResolver().openInputStream(cropOutputUri);
                            photo = BitmapFactory.decodeStream(in);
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
                        // If decoding fails, nothing is uploaded and the temporary files are kept.
                        if ((null != photo) && (requestCode == 3)) {
                            avatarBitmap = photo;
                            uploadProfile(avatarBitmap, "", "");
                            deleteTempFiles();
                        }
                    }
                    // super is called for every code except 1 and 2, so results the base class
                    // handles still reach it.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * cameraImagePath may still point to a photo from an earlier camera use when the avatar came
     * from the gallery; that photo is deleted too.
     */
    private void deleteTempFiles() {
        File file = new File(cropImagePath);
        if (file.exists()) {
            file.delete();
        }
        if (null != cameraImagePath) {
            file = new File(cameraImagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Asks a crop activity for a 1:1 JPEG scaled to 500 by 500. Because return-data is false, the
     * image is written to cropOutputUri instead of being returned in the intent, and the result
     * arrives as request 3.
     */
    private void cropImage(Uri uri) {
        if (uri != null) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("noFaceDetection", true);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("return-data", false);
            cropOutputUri = Uri.parse("file:///" + cropImagePath);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 500);
            cropIntent.putExtra("outputY", 500);
            this.startActivityForResult(cropIntent, 3);
        }
    }

    private void scanMediaFile() {
        MediaScannerConnection.scanFile(this, new String[]{cameraImagePath}, new String[]{"image/jpeg"}, null);
    }

    /**
     * Does nothing when the bitmap is null and both strings are empty. Unchanged fields are sent
     * as empty strings, and the avatar as Base64 or "". The progress dialog cannot be cancelled,
     * and each of the three callbacks closes it.
     */
    private void uploadProfile(Bitmap avatarBitmap, String nickName, String signature) {
        if ((null != avatarBitmap) || !TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(signature)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("正在更新...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiClient.getInstance().updateUserInfo(uid, nickName, signature,
                    avatarBitmap == null ? "" : ActivityUtils.bitmapToBase64(avatarBitmap))
                    .a(f.a.b.a_2.a())
                    .b(f.h.a_2.d())
                    .a(bindToLifecycle())
                    .d(AccountManagementActivity::toResult)
                    .a(object -> onUploadResult(progressDialog, object),
                            throwable -> onUploadError(progressDialog, throwable),
                            () -> dismissDialog(progressDialog));
        }
    }

    // 出错时发出错误信息字符串, 否则发出返回数据
    private static f.c_2 toResult(ModelBase statusResult) {
        // onUploadResult tells the two cases apart by type: a String is shown as the error
        // message.
        if (statusResult.getErrno() != 0) {
            return f.c_2.a(statusResult.getErrmsg());
        } else {
            return f.c_2.a(statusResult.getData());
        }
    }

    /**
     * On success, the toast text depends on isVerified. The two events are posted before the
     * screen reloads its own data.
     */
    private void onUploadResult(ProgressDialog dialog, Object object) {
        if (object instanceof String) {
            ToastUtils.show((String) object);
        } else {
            ToastUtils.show(isVerified ? "提交成功" : "更新成功");
            QEventBus.getEventBus().post(new UserEvents.AvatarChangedEvent());
            QEventBus.getEventBus().post(new UserEvents.UserInfoChangedEvent());
            loadUserInfo();
        }
        dialog.dismiss();
    }

    private void onUploadError(ProgressDialog dialog, Throwable throwable) {
        ToastUtils.show(isVerified ? "提交失败" : "更新失败");
        dialog.dismiss();
    }

    private static void dismissDialog(ProgressDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The editor screens deliver their changes through this event: first is sent as the nickname
     * and second as the signature, with no avatar.
     */
    public final void onEventMainThread(UserEvents.ProfileUpdateEvent event) {
        uploadProfile(null, event.first, event.second);
    }

}
