/*
 * Runs a screen with no layout of its own that opens a gallery picker as soon as it is inflated,
 * resolves the chosen item to a file path and uploads it through the shared MaterialUploadTask. It
 * finishes itself on success, on error and on most early exits. The EXTRA_TYPE extra picks image
 * or video, and EXTRA_APP_ID is passed to the upload. A ProgressDialog created before the picker
 * shows upload state, and pressing back on it asks for confirmation before the task is cancelled.
 * The static helpers are entry points for listener classes that forward to this activity.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.R;

import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.io.File;

@RouterExport
public class MaterialUploadActivity extends BaseActivity {

    // extras
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_APP_ID = "app_id";

    /**
     * Request codes for the picker; onActivityResult treats any code other than PICK_IMAGE as a
     * video.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_VIDEO = 2;

    private ProgressDialog dialog;

    /**
     * Launches the screen. A type of "photo" selects images and any other value, including null,
     * selects video; appId is handed unchanged to the upload task.
     */
    public static void start(Context context, String type, String appId) {
        Intent intent = new Intent(context, MaterialUploadActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_APP_ID, appId);
        context.startActivity(intent);
    }

    /**
     * Left empty so no layout is inflated; the picker and the dialogs are the only UI.
     */
    @Override
    protected void setContentView() {
    }

    /**
     * initDialog must run first because the picker result leads into upload methods that use
     * dialog.
     */
    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initDialog();
        selectMaterial();
    }

    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCanceledOnTouchOutside(false);
        // A null format hides the current/max count text under the bar.
        dialog.setProgressNumberFormat(null);
        dialog.setOnKeyListener(MaterialDialogKeyListener.create(this));
    }

    /**
     * Handles keys on the progress dialog. Only the release of back opens the abort confirmation,
     * whose confirm button is built from this activity and the dialog. Returning true then
     * consumes the event so the dialog's own back handling does not run; other keys return false.
     */
    static boolean onDialogKey(MaterialUploadActivity target, DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DialogUtils.showTwoButtonDialog(target,
                    null,
                    target.getString(R.string.dialog_content_live_abort),
                    target.getString(R.string.dialog_btn_live_abort),
                    MaterialUploadDialogClickListener.create(target, dialog),
                    target.getString(R.string.dialog_button_cancel),
                    null);
            ret = true;
        }
        return ret;
    }

    /**
     * Confirmed abort: closes the progress dialog, cancels the shared upload and closes the
     * screen; view is unused.
     */
    static void onAbortConfirmed(MaterialUploadActivity target, DialogInterface dialog, View view) {
        dialog.dismiss();
        MaterialUploadTask.getInstance().cancel();
        target.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // A cancelled pick closes the screen, since it has nothing else to show.
        if (resultCode == RESULT_CANCELED) {
            finish();
            return;
        }

        if (!BTimeUtils.ThreadCompat.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            finish();
            return;
        }

        Uri selectedImageUri = null;
        String selectedImagePath = null;

        // With null data the screen is finished, and the null URI check below then returns; data
        // that carries no URI returns there without finishing.
        if (data != null) {
            selectedImageUri = data.getData();
        } else {
            finish();
        }

        if (selectedImageUri == null) {
            return;
        }

        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);

        if (cursor == null) {
            selectedImagePath = selectedImageUri.toString();
            if (selectedImagePath.startsWith("file://")) {
                selectedImagePath = selectedImagePath.substring(7);
            }
        } else {
            int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // A missing column or an empty cursor leaves the path null, which finishes the screen
            // below.
            if (column_index >= 0 && cursor.moveToFirst()) {
                selectedImagePath = cursor.getString(column_index);
            }
            cursor.close();
        }

        if (selectedImagePath == null) {
            finish();
            return;
        }

        if (requestCode == PICK_IMAGE) {
            uploadImage(selectedImagePath);
        } else {
            uploadVideoByNetStatus(selectedImagePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(String path) {
        // 判断大小是否大于5M
        File file = new File(path);
        // The limit is 5 * 1024^2 = 5,242,880 bytes; File.length returns 0 for a missing file, so
        // such a path passes this check.
        if (file.length() > (5 * Math.pow(1024, 2))) {
            BTimeUtils.VersionCompat.showToast("上传图片最大5MB");
            finish();
            return;
        }
        dialog.setMessage(getString(R.string.image_uploading));
        // Progress from uploadFile is ignored, so the bar is made indeterminate with no percent
        // text.
        dialog.setProgressPercentFormat(null);
        dialog.setIndeterminate(true);
        dialog.show();
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // Every outcome dismisses the dialog and finishes; an empty error message shows no toast.
        MaterialUploadTask.getInstance().uploadFile(path, appId, new MaterialUploadTask.UploadListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(String fname, long fsize) {
                dialog.dismiss();
                ActionLogger.logActionField("me_material_page", "succ_num", "1");
                ToastUtil.show(R.string.image_upload_success);
                finish();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                finish();
            }
        });
    }

    /**
     * On Wi-Fi the upload starts at once. On mobile data a dialog showing the file size must be
     * confirmed first. With neither, a toast is shown and the screen closes.
     */
    private void uploadVideoByNetStatus(String path) {
        if (BTimeUtils.ThreadCompat.isWifi()) {
            uploadVideo(path);
        } else if (BTimeUtils.ThreadCompat.isMobile()) {
            // The size is formatted into the warning text. The continue listener is built with
            // this activity and the path, and cancel has no listener, which leaves the screen
            // open.
            long fileSize = BTimeUtils.ContextCompat2.getFileSize(new File(path));
            DialogUtils.showTwoButtonDialog(this,
                    getString(R.string.dialog_title_mobile_net),
                    getString(R.string.dialog_content_mobile_net, BTimeUtils.ContextCompat2.formatSize(fileSize)),
                    getString(R.string.dialog_button_continue),
                    MaterialUploadClickListener.create(this, path),
                    getString(R.string.dialog_button_cancel),
                    null);
        } else {
            BTimeUtils.VersionCompat.showToast(R.string.net_error);
            finish();
        }
    }

    /**
     * Continue on the mobile-data warning: starts the video upload; view is unused.
     */
    static void onMobileNetContinue(MaterialUploadActivity target, String path, View view) {
        target.uploadVideo(path);
    }

    /**
     * No size limit applies to video. The dialog keeps its horizontal style and shows determinate
     * progress, with each float value truncated, e.g. 42.9 becomes 42.
     */
    private void uploadVideo(String path) {
        dialog.setMessage(getString(R.string.video_uploading));
        dialog.show();
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        MaterialUploadTask.getInstance().uploadVideo(path, appId, new MaterialUploadTask.UploadListener() {
            @Override
            public void onProgress(float progress) {
                dialog.setProgress((int) progress);
            }

            @Override
            public void onSuccess(String fname, long fsize) {
                dialog.dismiss();
                ActionLogger.logActionField("me_material_page", "succ_num", "1");
                ToastUtil.show(R.string.video_upload_success);
                finish();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                finish();
            }
        });
    }

    /**
     * Each branch queries its own media content URI with a matching MIME type. The chooser throws
     * ActivityNotFoundException when no picker exists, which is reported with a toast.
     */
    private void selectMaterial() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // Any type other than "photo", including a missing extra, opens the video picker.
        if (TextUtils.equals(type, "photo")) {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(Intent.createChooser(intent,
                        "选择图片"), PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show("没有可以使用的相册");
            }
        } else {
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            try {
                startActivityForResult(Intent.createChooser(intent,
                        "选择视频"), PICK_VIDEO);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show("没有可以使用的相册");
            }
        }

    }
}
