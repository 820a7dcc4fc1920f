/*
 * Adapts a VideoMaterialStreamController to View.OnClickListener: on each click, the controller
 * captured by create and the clicked view are passed to the static onEmptyViewClick.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    private final VideoMaterialStreamController target;

    private ForwardClickListener(VideoMaterialStreamController target) {
        this.target = target;
    }

    public static View.OnClickListener create(VideoMaterialStreamController target) {
        return new ForwardClickListener(target);
    }

    @Override
    public void onClick(View v) {
        VideoMaterialStreamController.onEmptyViewClick(target, v);
    }
}
