/*
 * Adapts a WemediaCardViewObject into a View.OnClickListener; create captures the object, and
 * every click passes it with the tapped view to WemediaCardViewObject._lambda$onBindViewHolder$0.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class WemediaCardClickListener implements View.OnClickListener {

    private final WemediaCardViewObject viewObject;

    private WemediaCardClickListener(WemediaCardViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(WemediaCardViewObject viewObject) {
        return new WemediaCardClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        WemediaCardViewObject._lambda$onBindViewHolder$0(viewObject, view);
    }
}
