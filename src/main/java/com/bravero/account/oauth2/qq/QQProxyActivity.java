package com.bravero.account.oauth2.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.account.user.ShareInfo;
import com.tencent.tauth.Tencent;

/**
 * A see-through screen QqShare.shareWithProxy starts with the extras "shareInfo",
 * "contentPrefix" and "type" (1 = web page): it makes the QQ share itself, so the QQ client's
 * answer comes back to its own onActivityResult, hands that answer to the shared share listener
 * and closes.
 */
public class QQProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ShareInfo shareInfo = intent.getParcelableExtra("shareInfo");
        String contentPrefix = intent.getStringExtra("contentPrefix");
        if (intent.getIntExtra("type", 0) == 1 && shareInfo != null) {
            QqShareHelper.shareWebPage(this, shareInfo, null, contentPrefix == null ? "" : contentPrefix);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, QqShareManager.getListener());
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
