/*
 * Shows the text passed in the "ScanText" intent extra below a titled toolbar whose navigation
 * button closes the screen.
 */
package com.qihoo.lianxian.activity.barcode;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class TextScanResultActivity extends BaseSlidingActivity {

    private TextView resultText;

    @Override
    protected void onInit() {
        setContentView(R.layout.aw);
        Toolbar titleToolbar = (Toolbar) this.findViewById(R.id.el);
        titleToolbar.setTitle("扫描结果");
        titleToolbar.setNavigationOnClickListener(this::onBackClick);

        resultText = (TextView) findViewById(R.id.iw);

        // A missing extra leaves resultStr null, and TextView treats null text as empty, so the
        // screen shows a blank result.
        Intent intent = this.getIntent();
        if (intent != null) {
            String resultStr = intent.getStringExtra("ScanText");
            resultText.setText(resultStr);
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
