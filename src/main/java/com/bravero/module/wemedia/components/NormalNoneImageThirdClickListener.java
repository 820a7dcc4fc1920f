/*
 * Connects a tap anywhere on the row to the NormalNoneImageViewObject it was created for, raising
 * the click action without the tapped view as an argument.
 */
package com.bravero.module.wemedia.components;

import android.view.View;
import com.bravero.module.wemedia.WemediaResources;

/**
 * Click listener for one NormalNoneImageViewObject that raises its click action on every click.
 */
final class NormalNoneImageThirdClickListener implements View.OnClickListener {
    private final NormalNoneImageViewObject viewObject;

    private NormalNoneImageThirdClickListener(NormalNoneImageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    /**
     * The only way to build one, because the constructor is private; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(NormalNoneImageViewObject viewObject) {
        return new NormalNoneImageThirdClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        viewObject.raiseAction(WemediaResources.IdRes.vo_action_id_click);
    }
}
