/*
 * Binds one advert's id and list position to a click, and hands both, with the clicked view, to
 * ListAdvertAdapter.onAdvertClick.
 */
package com.bravero.module.info.adapter;

import android.view.View;

final class AdvertClickListener implements View.OnClickListener {
    private final ListAdvertAdapter adapter;
    private final String advertId;
    /**
     * The position is final and captured at creation, so the adapter receives this stored value
     * rather than wherever the row sits when clicked.
     */
    private final int position;

    private AdvertClickListener(ListAdvertAdapter adapter,
                                String advertId,
                                int position) {
        this.adapter = adapter;
        this.advertId = advertId;
        this.position = position;
    }

    public static View.OnClickListener create(ListAdvertAdapter adapter,
                                              String advertId,
                                              int position) {
        return new AdvertClickListener(adapter, advertId, position);
    }

    @Override public void onClick(View view) {
        adapter.onAdvertClick(advertId, position, view);
    }
}
