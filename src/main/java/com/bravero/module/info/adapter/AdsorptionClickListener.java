/*
 * Forwards a click on a content row to the static AdsorptiontAdapter.onItemClick. It passes along
 * the adapter, row model and view holder captured when the listener was created, so the handler
 * sees the row as it was when bound.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.TwentyFourHourModel;

final class AdsorptionClickListener implements View.OnClickListener {
    private final AdsorptiontAdapter adapter;
    private final TwentyFourHourModel model;
    private final AdsorptiontAdapter.ContentViewHolder holder;

    private AdsorptionClickListener(AdsorptiontAdapter adapter,
                                    TwentyFourHourModel model,
                                    AdsorptiontAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    /**
     * Factory that returns a fresh listener on each call; the private constructor means instances
     * can only come from here.
     */
    public static View.OnClickListener create(AdsorptiontAdapter adapter,
                                              TwentyFourHourModel model,
                                              AdsorptiontAdapter.ContentViewHolder holder) {
        return new AdsorptionClickListener(adapter, model, holder);
    }

    @Override public void onClick(View view) {
        AdsorptiontAdapter.onItemClick(adapter, model ,holder, view);
    }
}
