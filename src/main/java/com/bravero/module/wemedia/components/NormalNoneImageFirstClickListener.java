/*
 * Connects a row's share control to the NormalNoneImageViewObject it was created for; unlike the
 * delete listener, it does not pass the tapped view on.
 */
package com.bravero.module.wemedia.components;

import android.view.View;
import com.bravero.module.wemedia.WemediaResources;

/**
 * Click listener for one NormalNoneImageViewObject that raises its share action on every click.
 */
final class NormalNoneImageFirstClickListener implements View.OnClickListener {
    private final NormalNoneImageViewObject viewObject;

    private NormalNoneImageFirstClickListener(NormalNoneImageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    /**
     * The only way to build one, because the constructor is private; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(NormalNoneImageViewObject viewObject) {
        return new NormalNoneImageFirstClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        viewObject.raiseAction(WemediaResources.IdRes.vo_action_id_share);
    }
}
