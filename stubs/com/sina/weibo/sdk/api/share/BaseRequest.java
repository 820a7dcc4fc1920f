package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK 3.x's BaseRequest (not served by any registry): a request is written
 * into the extras of the intent that starts the Weibo client.
 */
public abstract class BaseRequest {
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putInt("_weibo_command_type", getType());
        bundle.putString("_weibo_transaction", transaction);
    }

    public abstract int getType();
}
