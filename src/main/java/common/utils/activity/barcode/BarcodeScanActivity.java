/*
 * Runs a camera QR scanner that can also decode an image picked from the gallery, then acts on the
 * decoded text. The scan view reports readiness, errors and results through listeners. Results are
 * posted to a Handler as message 3, and a delayed message 4 ends the screen after a minute without
 * a result. A decoded string is either a QR login request, sent to the server with the current
 * user's session id, an app link opened through UrlRouter, or plain text shown on a separate
 * screen. Every finish path also resets ComplaintConfig.
 */
package common.utils.activity.barcode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.barcodesdk.BarcodeDecoder;
import com.bravero.barcodesdk.BarcodeScanView;
import com.bravero.barcodesdk.CameraController;
import com.bravero.barcodesdk.CollapsibleView;
import com.bravero.barcodesdk.DefaultScanCursorView;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.R;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlRouter;
import com.qihoo360.barcode.libs.BarcodeInfo;

import common.utils.widget.base.BaseActivity;
import common.utils.config2.ComplaintConfig;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

public class BarcodeScanActivity extends BaseActivity {
    private static final String TAG = "BarcodeScanActivity";
    BarcodeScanView scanView;
    CollapsibleView unfoldableView;
    private TextView albumButton;
    private DefaultScanCursorView cursorView;
    private ToggleButton flashlightToggle;
    private CameraController flashController;
    private ProgressDialog progressDialog;
    /**
     * Posts each decode result to handler as message 3 with the decoder type in arg1. The result
     * is therefore handled on the thread that created the activity and its handler, not on the
     * decoder's thread.
     */
    private BarcodeDecoder.DecodeResultListener decodeListener = new BarcodeDecoder.DecodeResultListener() {

        @Override
        public void onDecodeResult(int type, BarcodeInfo Barcode) {
            Message.obtain(handler, 3, type, 0, Barcode).sendToTarget();
        }
    };
    private BarcodeScanView.OnErrorListener errorListener = ScanErrorListener.create(this);
    /**
     * Once the scan view is ready, scanning starts at once if the collapsible cover is already
     * unfolded. Otherwise the cover is unfolded first, with unfoldProgressListener attached.
     */
    private BarcodeScanView.OnPreparedListener preparedListener = new BarcodeScanView.OnPreparedListener() {
        @Override
        public void onPrepared(BarcodeScanView decoder) {
            Logger2.logWarningWithTag(TAG, "onPrepared");
            if (unfoldableView.getState() == CollapsibleView.State.UNFOLDED) {
                startScanning();
            } else {
                unfoldableView.setOnUnfoldProgressListener(unfoldProgressListener);
                unfoldableView.unfold();
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // scanning took too long
                case 4:
                    Toast.makeText(BarcodeScanActivity.this, R.string.scan_time_too_long, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // decode result: arg1 is the decoder type
                case 3:
                    BarcodeInfo result = (BarcodeInfo) msg.obj;
                    // The arg1 2 branch closes the progress dialog that onActivityResult shows
                    // while an image decodes. It also restores the auto-prepare mode that
                    // onActivityResult switched off, and prepares the scan view again.
                    if (msg.arg1 == 2) {
                        progressDialog.dismiss();
                        scanView.setAutoPrepareMode(true);
                        scanView.prepare();
                        if (result == null) {
                            // A null result here only shows a failure toast; the screen stays
                            // open.
                            Toast.makeText(BarcodeScanActivity.this, R.string.barcode_file_scan_failed_hint,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            handleResult(result);
                        }
                    } else if (msg.arg1 == 4) {
                        if (result == null) {
                            scanView.requestDecode();
                        } else {
                            handleResult(result);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Switches the flash to match the toggle; it is attached only in startScanning, and only when
     * the torch is supported.
     */
    private CompoundButton.OnCheckedChangeListener flashCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean checked) {
            flashController.setFlashEnabled(checked);
        }
    };
    private CollapsibleView.OnUnfoldProgressListener unfoldProgressListener = UnfoldProgressCallback.create(this);

    @Override
    protected void setContentView() {
        // The layout must be inflated and the views bound before any of the following calls touch
        // those fields.
        setContentView(R.layout.activity_barcode_scan);
        setupToolbar();
        bindViews();

        flashController = CameraController.getInstance();
        cursorView.setScacnHintText("将二维码放置框内,即可自动扫描");
        scanView.setScanCursorView(cursorView);
        scanView.setOnErrorListener(errorListener);
        scanView.setOnPreparedListener(preparedListener);
        scanView.setDecodeResultListener(decodeListener);
        // The flash toggle stays hidden until startScanning finds torch support.
        flashlightToggle.setVisibility(View.GONE);
        unfoldableView.setAboveImages(R.drawable.barcode_staring_above, R.drawable.barcode_closeinging_above);
        unfoldableView.setBelowImages(R.drawable.barcode_staring_below, R.drawable.barcode_closeing_below);
        albumButton.setOnClickListener(ScanButtonClickListener.create(this));
    }

    /**
     * Opens the system content picker for an image with request code 0, which onActivityResult
     * handles. Clicks while the cover is not fully unfolded are ignored. Exceptions, such as no
     * app able to handle the intent, are printed.
     */
    static void onAlbumClick(BarcodeScanActivity activity, View v) {
        try {
            if (activity.unfoldableView.getState() == CollapsibleView.State.UNFOLDED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        cursorView = (DefaultScanCursorView) findViewById(R.id.barcode_scan_cursorview);
        scanView = (BarcodeScanView) findViewById(R.id.barcode_scan_scanview);
        flashlightToggle = (ToggleButton) findViewById(R.id.barcode_scan_flashlight_btn);
        unfoldableView = (CollapsibleView) findViewById(R.id.barcode_scan_unfoldableview);
        albumButton = (TextView) findViewById(R.id.tv_album);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(ScanOptionClickListener.create(this));
        toolbar.setTitle("扫码");
    }

    /**
     * Closes the scanner; the finish override also resets ComplaintConfig.
     */
    static void onNavigationClick(BarcodeScanActivity activity, View v) {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the image picked in onAlbumClick. Auto-prepare is turned off before
        // decodeImage and turned back on by the handler. The non-cancelable progress dialog is
        // built once, reused on later picks, and stays up until message 3 with arg1 2 dismisses
        // it.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                scanView.setAutoPrepareMode(false);
                Uri selectedImage = data.getData();
                scanView.decodeImage(selectedImage);

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("扫描中...");
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan view is prepared again only when it reports that it needs it; onPrepared then
        // starts scanning or unfolds the cover.
        if (scanView.needsPrepare()) {
            scanView.prepare();
        }
    }

    @Override
    protected void onStop() {
        // Stops the scan view, detaches the unfold listener and cancels the pending timeout, so a
        // stopped screen is neither toasted nor finished by message 4.
        super.onStop();
        scanView.stop();
        unfoldableView.setOnUnfoldProgressListener(null);
        handler.removeMessages(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timeout is cancelled again before the scan view, the collapsible view and the cursor
        // view are released.
        handler.removeMessages(4);
        scanView.release();
        unfoldableView.recycle();
        cursorView.destroy();
    }

    /**
     * Error codes 1 and 2 trigger a runtime request for the camera permission, whose result goes
     * to ScanBooleanCallback; other codes are only logged.
     */
    static void onScanError(BarcodeScanActivity activity, BarcodeScanView scanView, int type) {
        Logger2.logWarningWithTag(TAG, "onError:" + type);
        if (type == 1 || type == 2) {
            new com.tbruyelle.rxpermissions.RxPermissions(activity).request(new String[]{"android.permission.CAMERA"}).subscribe(ScanBooleanCallback.create(activity));
        }
    }

    /**
     * A granted permission prepares the scan view if it needs it, which leads back to onPrepared.
     * A refusal closes the screen.
     */
    static void onPermissionResult(BarcodeScanActivity activity, Boolean granted) {
        if (granted) {
            if (activity.scanView.needsPrepare()) {
                activity.scanView.prepare();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * The flash toggle is shown and wired only when the torch is supported, and the flash is
     * synced to the toggle's current state. Decoding then starts with decoder type 2. The timeout
     * is removed before being posted again, so each call restarts the 60000 ms window instead of
     * stacking two timers.
     */
    final void startScanning() {
        if (flashController.isTorchSupported()) {
            Logger2.logWarningWithTag(TAG, "configFlashLight");
            flashlightToggle.setVisibility(View.VISIBLE);
            flashlightToggle.setOnCheckedChangeListener(flashCheckListener);
            flashController.setFlashEnabled(flashlightToggle.isChecked());
        }
        scanView.setDecoderType(2);
        scanView.startDecode();
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 60000L);
        Logger2.logWarningWithTag(TAG, "startScanning");
    }

    private void handleResult(BarcodeInfo Barcode) {
        String result = Barcode.a();
        Logger2.logWarningWithTag("encryption", "scan result received");
        // Empty text is ignored and the screen stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        //扫描登录二维码
        if (result.startsWith("exampleapp://v1/login/qrcode_login?encryption=")) {
            User user = UserSession.getCurrentUser();
            if (user == null) {
                //跳转登录页面
                UrlRouter.openPage(this, "settings", "login", null);
            } else {
                Uri uri = Uri.parse(result);
                String encryption = uri.getQueryParameter("encryption");
                loginByQrCode(encryption, user.getSid());
            }
        } else {
            // A result of -1 shows the raw text; any other value opens it as a link. The scanner
            // closes in both cases.
            int uri = UrlRouter.getUrlType(result);
            //非本应用链接结果带回界面
            if (uri == -1) {
                TextScanResultActivity.start(this, result);
            } else {
                UrlRouter.openUrl(this, result);
            }
            finish();
        }
    }

    /**
     * Every close of the scanner, including the timeout, a successful login and a refused
     * permission, resets the shared ComplaintConfig before the activity finishes.
     */
    @Override
    public void finish() {
        ComplaintConfig.getInstance().reset();
        super.finish();
    }

    /**
     * Skips the request if the activity is already finishing. The non-cancelable dialog blocks the
     * screen until one of the two callbacks it is handed dismisses it. The call runs on the io
     * scheduler, delivers on the main thread and is unsubscribed when the activity is destroyed.
     */
    private void loginByQrCode(String encryption, String sid) {
        if (isFinishing()) {
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("正在登录...");
        dialog.setCancelable(false);
        dialog.show();


        ApiService service = ApiClientFactory.getApiOfType(10, ApiService.class);
        service.qrcodeLogin(encryption, sid).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .subscribe(ScanResultCallback.create(this, dialog), ScanErrorCallback.create(dialog));
    }

    /**
     * errno 0 shows a success toast, opens the live device page and closes the scanner. Any other
     * errno shows the server's errmsg and leaves the screen open.
     */
    static void onLoginResult(BarcodeScanActivity activity, ProgressDialog progressDialog, ModelBase it) {
        progressDialog.dismiss();
        if (it.getErrno().intValue() == 0) {
            ToastUtil.show("绑定成功");
            UrlRouter.openPage(activity, "live", "my_live_device", null);
            activity.finish();
        } else {
            ToastUtil.show(it.getErrmsg());
        }
    }

    /**
     * Any failure shows the generic network error and closes the dialog; the scanner stays open.
     */
    static void onLoginError(ProgressDialog progressDialog, Throwable e) {
        ToastUtil.showRes(R.string.net_error);
        e.printStackTrace();
        progressDialog.dismiss();
    }

    @Override
    public View getFitWindowView() {
        return findViewById(R.id.root);
    }

}
