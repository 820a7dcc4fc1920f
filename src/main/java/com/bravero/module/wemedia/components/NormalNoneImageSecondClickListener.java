package com.bravero.module.wemedia.components;

import android.view.View;
import com.bravero.module.wemedia.WemediaResources;

/**
 * Click listener that keeps the view object and the holder given to create, and raises the view
 * object's delete action with the clicked view.
 */
final class NormalNoneImageSecondClickListener implements View.OnClickListener {
    private final NormalNoneImageViewObject viewObject;
    private final NormalNoneImageViewObject.ViewHolder viewHolder;

    private NormalNoneImageSecondClickListener(NormalNoneImageViewObject viewObject, NormalNoneImageViewObject.ViewHolder viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(NormalNoneImageViewObject viewObject, NormalNoneImageViewObject.ViewHolder viewHolder) {
        return new NormalNoneImageSecondClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View v) {
        viewObject.raiseAction(WemediaResources.IdRes.vo_action_id_delete, v);
    }
}
