/*
 * Activity that receives the Weibo client's share result, either in the intent that launched it
 * or, when it is reused, in a new intent, and hands that intent to the Weibo share API for
 * parsing. The parsed response arrives in onResponse, which shows a toast, notifies AccountManager
 * and then closes the activity with no exit animation.
 */
package com.bravero.account.oauth2.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboEntryActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI shareApi = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = WeiboShareSDK.createWeiboAPI(this, WeiboConstants.APP_KEY, false);
        try {
            // An exception while parsing the launch intent is only printed, so no response is
            // processed and nothing here calls finish.
            shareApi.handleWeiboResponse(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // shareApi was set in onCreate; unlike there, this call has no try block and the new
        // intent is not stored with setIntent.
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse resp) {
        // Error codes other than OK, CANCEL and FAIL match no case and send no notification, but
        // finish below still runs.
        switch (resp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                ToastUtil.show(R.string.share_ok);
                AccountManager.notifyShareSuccess(2);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                ToastUtil.show(R.string.share_cancel);
                AccountManager.notifyShareCancel();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtil.show(R.string.share_deny);
                AccountManager.notifyShareFailed(2);
                break;
        }
        finish();
    }
}
