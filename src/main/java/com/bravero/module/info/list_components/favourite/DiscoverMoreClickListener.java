/*
 * Wraps a DiscoverMoreViewObject as a View.OnClickListener; outside the class, create is the way
 * to build one, and every click hands the stored object and the tapped view to
 * DiscoverMoreViewObject.onItemClick.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class DiscoverMoreClickListener implements View.OnClickListener {

    private final DiscoverMoreViewObject viewObject;

    private DiscoverMoreClickListener(DiscoverMoreViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(DiscoverMoreViewObject viewObject) {
        return new DiscoverMoreClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        DiscoverMoreViewObject.onItemClick(viewObject, v);
    }
}
