/*
 * Lets file inputs on a page pick a file through the system chooser. openFileInput stores the
 * WebView's callbacks and starts a GET_CONTENT chooser with request code 10001. The result comes
 * back as an ActivityResultEvent on the event bus keyed by the activity's class name; that
 * registration is made in init and removed in unInit. onEventMainThread then hands the chosen Uri
 * to the stored callback, or null on cancel, and clears it.
 */
package common.utils.browser.feature.feature_upload_file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.feature.FeatureBase;

import common.utils.eventbus.QEventBus;
import common.utils.widget.base.BaseActivity;

public class Feature_UploadFile extends FeatureBase {

    /**
     * Single-Uri callback; checked first when a result arrives, so if both are set only this one
     * is answered.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;

    /**
     * Stays empty unless the constructor gets an Activity; it is the event bus key, so it must
     * match the bus the activity posts results on.
     */
    private String activityName = "";

    public Feature_UploadFile(Context context) {
        if (context instanceof Activity) {
            this.activityName = ((Activity) context).getClass().getName();
        }
    }


    @Override
    public void init() {
        super.init();

        setExtensionWebChromeClient(extensionWebChromeClient);
        QEventBus.getEventBus(activityName).register(this);
    }

    @Override
    public void unInit() {
        QEventBus.getEventBus(activityName).unregister(this);
        super.unInit();
    }

    public void onEventMainThread(BaseActivity.ActivityResultEvent event) {
        if (event == null)
            return;
        // 10001 matches the request code used in openFileInput; other activity results are
        // ignored.
        if (event.requestCode == 10001) {
            Intent intent = event.data;
            // -1 is Activity.RESULT_OK. A cancel, a missing intent or missing data answers null,
            // so the page's pending input is released.
            if (event.resultCode !=-1 || intent == null || intent.getData() == null) {
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            } else {
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    Uri[] results = null;
                    try {
                        // If parsing fails, results stays null; the callback is still answered and
                        // cleared.
                        results = new Uri[]{Uri.parse(intent.getDataString())};
                    } catch (Exception e) {
                    }
                    mFileUploadCallbackSecond.onReceiveValue(results);
                    mFileUploadCallbackSecond = null;
                }
            }
        }
    }

    Extension_WebChromeClient extensionWebChromeClient = new Extension_WebChromeClient() {
        @Override
        public void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond, String type) {
            // A callback left over from an earlier request is answered with null before being
            // replaced, so no earlier request is left waiting.
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(null);
            }
            mFileUploadCallbackFirst = fileUploadCallbackFirst;

            if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
            }
            mFileUploadCallbackSecond = fileUploadCallbackSecond;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(type);
            Context context = getWebView().getContext();
            // Without an Activity no chooser opens, and the stored callbacks stay pending until
            // the next openFileInput answers them with null.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(Intent.createChooser(i, "选择文件"), 10001);
            }
        }
    };

}
