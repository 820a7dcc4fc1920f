/*
 * No-op IUiListener whose three callbacks do nothing; subclasses override only the outcomes they
 * need.
 */
package com.bravero.account.oauth2.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 空的Listener
 */

public class EmptyUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) { }

    @Override
    public void onError(UiError uiError) { }

    @Override
    public void onCancel() { }
}
