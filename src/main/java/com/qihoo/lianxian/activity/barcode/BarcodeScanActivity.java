/*
 * Scans a barcode either from the live camera preview or from an image the user picks, hands the
 * decoded content to ScanResultDispatcher and closes. onInit wires the scan view's error, prepared
 * and decode listeners. Scanning starts only once the scan view is prepared and the collapsible
 * view is unfolded. startScanning also arms a one-minute timeout. Decode results and the timeout
 * both arrive as messages on the handler, and finish is overridden so that every way out resets
 * the dispatcher.
 */
package com.qihoo.lianxian.activity.barcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bravero.barcodesdk.BarcodeDecoder;
import com.bravero.barcodesdk.BarcodeScanView;
import com.bravero.barcodesdk.CameraManager;
import com.bravero.barcodesdk.CollapsibleView;
import com.bravero.barcodesdk.DefaultScanCursorView;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo360.barcode.libs.BarcodeInfo;

public class BarcodeScanActivity extends BaseSlidingActivity {

    private DefaultScanCursorView scanCursorView;
    private BarcodeScanView scanView;
    private ToggleButton flashToggle;
    private CollapsibleView collapsibleView;
    private CameraManager scanner;
    private ProgressDialog progressDialog;
    private TextView tipView;


    /**
     * Does no UI work here; each result is forwarded to the handler as message 3, with the status
     * in arg1 and the barcode (possibly null) in obj.
     */
    private BarcodeDecoder.OnDecodeResultListener decodeListener = new BarcodeDecoder.OnDecodeResultListener() {

        @Override
        public void onDecodeResult(int status, BarcodeInfo barcode) {
            Message.obtain(BarcodeScanActivity.this.handler, 3, status,
                    0, barcode).sendToTarget();
        }

    };

    /**
     * Delegates camera failures to onCameraError, which decides which error codes end the screen.
     */
    private BarcodeScanView.OnErrorListener errorListener = this::onCameraError;

    /**
     * Scanning needs the collapsible view fully unfolded. If it is not yet unfolded,
     * unfoldListener is registered and an unfold is started, so startScanning runs from the unfold
     * callback instead.
     */
    private BarcodeScanView.OnPreparedListener preparedListener = new BarcodeScanView.OnPreparedListener() {

        @Override
        public void onPrepared(BarcodeScanView source) {

            if (BarcodeScanActivity.this.collapsibleView.getState() == CollapsibleView.State.UNFOLDED) {
                BarcodeScanActivity.this.startScanning();
            } else {
                BarcodeScanActivity.this.collapsibleView.setOnUnfoldProgressListener(BarcodeScanActivity.this.unfoldListener);
                BarcodeScanActivity.this.collapsibleView.unfold();
            }
        }

    };

    // what 3: decode result (arg1 is the decode status), what 4: scan timed out
    private Handler handler = new Handler() {

        // Status 2 ends an image decode started in onActivityResult: the progress dialog is closed
        // and auto-prepare is turned back on. With no barcode it shows a toast and resumes the
        // preview. Status 4 with no barcode keeps live decoding going through continueDecode; any
        // barcode is returned.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 3:
                    BarcodeInfo barcode = (BarcodeInfo) msg.obj;

                    if (msg.arg1 == 2) {
                        BarcodeScanActivity.this.progressDialog.dismiss();
                        BarcodeScanActivity.this.scanView.setAutoPrepareMode(true);

                        if (barcode == null) {
                            Toast.makeText(
                                    BarcodeScanActivity.this,
                                    R.string.au,
                                    Toast.LENGTH_LONG).show();

                            BarcodeScanActivity.this.scanView.resume();

                        } else {
                            BarcodeScanActivity.this.returnResult(barcode);
                        }

                    } else if (msg.arg1 == 4) {
                        if (barcode == null) {
                            BarcodeScanActivity.this.scanView.continueDecode();
                        } else {
                            BarcodeScanActivity.this.returnResult(barcode);
                        }
                    }

                    return;
                // The timeout scheduled by startScanning fired before any barcode was returned, so
                // the user is told and the screen closes.
                case 4:
                    Toast.makeText(BarcodeScanActivity.this,
                           R.string.fs,
                            Toast.LENGTH_LONG).show();

                    BarcodeScanActivity.this.finish();
                    return;
                default:
                    return;
            }

        }

    };


    /**
     * Registered only by startScanning when the camera supports flash; each toggle change switches
     * the flash directly.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            BarcodeScanActivity.this.scanner.setFlashEnabled(isChecked);

        }
    };

    /**
     * Cleared in onPause so that an unfold that finishes while the screen is paused does not start
     * scanning.
     */
    private CollapsibleView.OnUnfoldProgressListener unfoldListener = this::startScanning;


    @Override
    protected void onInit() {
        // The layout must be set before initToolbar and bindViews, because both look views up by
        // id. The flash toggle stays hidden until startScanning confirms flash support.
        this.setContentView(R.layout.a4);
        this.initToolbar();
        this.bindViews();
        this.scanner = CameraManager.getInstance();
        this.scanCursorView.setScacnHintText("将二维码放置框内,即可自动扫描");
        this.scanView.setScanCursorView(this.scanCursorView);
        this.scanView.setOnErrorListener(this.errorListener);
        this.scanView.setOnPreparedListener(this.preparedListener);
        this.scanView.setDecodeResultListener(this.decodeListener);
        this.flashToggle.setVisibility(View.GONE);
        this.collapsibleView.setTopImages(R.drawable.j5, R.drawable.j3);
        this.collapsibleView.setBottomImages(R.drawable.j6, R.drawable.j2);
        this.tipView.setOnClickListener(this::onPhotoClick);

    }

    /**
     * Picking an image is allowed only while the collapsible view is unfolded. Request code 0 is
     * matched in onActivityResult, and any failure to launch the picker is only printed.
     */
    private void onPhotoClick(View view) {
        try {
            if (this.collapsibleView.getState() == CollapsibleView.State.UNFOLDED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        this.scanCursorView = (DefaultScanCursorView) findViewById(R.id.en);
        this.scanView = (BarcodeScanView) findViewById(R.id.ek);
        this.flashToggle = (ToggleButton) findViewById(R.id.ep);
        this.collapsibleView = (CollapsibleView) findViewById(R.id.eo);
        this.tipView = (TextView) findViewById(R.id.em);
    }

    private void initToolbar() {
        Toolbar barcodeToolbar = (Toolbar) this.findViewById(R.id.el);
        barcodeToolbar.setNavigationOnClickListener(this::onBackClick);
        barcodeToolbar.setTitle("扫码");
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * For request code 0 with an OK result and data, auto-prepare is switched off before the image
     * URI is decoded. A non-cancelable progress dialog, created once and then reused, stays up
     * until the handler receives status 2. Request codes 1, 2 and 3 close the screen only on an OK
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    this.scanView.setAutoPrepareMode(false);
                    Uri uri = data.getData();

                    this.scanView.decodeImage(uri);

                    if (this.progressDialog == null) {
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.setIndeterminate(true);
                        this.progressDialog.setMessage("扫描中...");
                        this.progressDialog.setCancelable(false);
                    }

                    this.progressDialog.show();
                }
            }
        }
        else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                this.finish();
            }
        }else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                this.finish();
            }
        }else if(requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                this.finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.scanView.isPaused()) {
            this.scanView.resume();
        }

    }

    /**
     * Pausing the preview also drops the unfold listener and any pending timeout, so neither
     * scanning nor the timeout toast can fire while the screen is in the background.
     */
    public void onPause() {
        super.onPause();
        this.scanView.pause();
        this.collapsibleView.setOnUnfoldProgressListener(null);
        this.handler.removeMessages(4);
    }


    /**
     * The timeout is removed again before the views release their resources, so a late message
     * cannot touch released views.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeMessages(4);
        this.scanView.release();
        this.collapsibleView.release();
        this.scanCursorView.release();
    }


    /**
     * Only error codes 1 and 2 show the alert, and dismissing it closes the screen through
     * exitScreen; other codes are ignored.
     */
    final void onCameraError(BarcodeScanView source, int error) {
        if ((error == 1) || (error == 2))
            DialogUtils.showAlert(this,
                   "抱歉，相机启动出现问题",
                    this::exitScreen);
    }


    final void exitScreen() {
        finish();
    }

    /**
     * The flash is set from the toggle's current checked state, so a toggle already checked turns
     * the flash on at once. Any pending timeout is removed before a new one is scheduled, so
     * repeated calls keep a single timer of 60000 ms, that is 60 seconds.
     */
    final void startScanning() {
        if (this.scanner.isFlashSupported()) {
            this.flashToggle.setVisibility(View.VISIBLE);
            this.flashToggle.setOnCheckedChangeListener(this.checkedListener);
            this.scanner.setFlashEnabled(this.flashToggle.isChecked());
        }
        this.scanView.setDecoderType(2);
        this.scanView.startDecode();

        // give up after a minute without a result
        this.handler.removeMessages(4);
        this.handler.sendEmptyMessageDelayed(4, 60000L);
    }

    /**
     * Only the barcode's text content is dispatched; finish then resets the dispatcher after the
     * dispatch.
     */
    private void returnResult(BarcodeInfo r) {
        ScanResultDispatcher.getInstance().dispatchResult(r.getContent());
        finish();
    }

    @Override
    public void finish() {
        ScanResultDispatcher.getInstance().reset();
        super.finish();
    }
}
