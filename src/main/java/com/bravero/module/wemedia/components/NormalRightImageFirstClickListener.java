/*
 * Connects a row's share control to the NormalRightImageViewObject it was created for; unlike the
 * delete listener, it does not pass the tapped view on.
 */
package com.bravero.module.wemedia.components;

import android.view.View;
import com.bravero.module.wemedia.WemediaResources;

/**
 * Click listener for one NormalRightImageViewObject that raises its share action on every click.
 */
final class NormalRightImageFirstClickListener implements View.OnClickListener {
    private final NormalRightImageViewObject viewObject;

    private NormalRightImageFirstClickListener(NormalRightImageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    /**
     * The only way to build one, because the constructor is private; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(NormalRightImageViewObject viewObject) {
        return new NormalRightImageFirstClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        viewObject.raiseAction(WemediaResources.IdRes.vo_action_id_share);
    }
}
