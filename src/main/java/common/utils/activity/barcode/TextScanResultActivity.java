/*
 * Shows a scanned string that the router does not treat as an app link as plain text, with a back
 * control that closes the screen. start packs the text into a Bundle under "ScanText", and
 * setContentView reads the same key back from the launching intent.
 */
package common.utils.activity.barcode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityStarter;
import com.bravero.common.R;

import common.utils.widget.base.BaseActivity;

public class TextScanResultActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("ScanText", url);
        ActivityStarter.start(context, TextScanResultActivity.class, bundle);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_result_text);
        ((TextView) findViewById(R.id.toolbar_title)).setText("扫描结果");
        findViewById(R.id.layout_back).setOnClickListener(ResultClickListener.create(this));

        TextView tvContent = (TextView) findViewById(R.id.et_text);

        // If the extra is absent the text view receives null, which TextView displays as empty
        // text.
        if (getIntent() != null) {
            String text = getIntent().getStringExtra("ScanText");
            tvContent.setText(text);
        }
    }

    /**
     * Only closes this screen; the scanner already finished itself before opening it.
     */
    static void onBackClick(TextScanResultActivity activity, View v) {
        activity.finish();
    }

}
