/*
 * Second click adapter for a WemediaCardViewObject, separate from WemediaCardClickListener: each
 * click passes the captured object and tapped view to
 * WemediaCardViewObject._lambda$onBindViewHolder$1 instead.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class WemediaCardSecondClickListener implements View.OnClickListener {

    private final WemediaCardViewObject viewObject;

    private WemediaCardSecondClickListener(WemediaCardViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(WemediaCardViewObject viewObject) {
        return new WemediaCardSecondClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        WemediaCardViewObject._lambda$onBindViewHolder$1(viewObject, view);
    }
}
