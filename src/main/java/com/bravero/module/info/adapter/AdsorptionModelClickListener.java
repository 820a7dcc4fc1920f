/*
 * Routes a click to AdsorptiontAdapter.onShareClick with the adapter and model captured at
 * creation plus the clicked view; unlike the row listener, it keeps no view holder.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.TwentyFourHourModel;

final class AdsorptionModelClickListener implements View.OnClickListener {
    private final AdsorptiontAdapter adapter;
    private final TwentyFourHourModel model;

    private AdsorptionModelClickListener(AdsorptiontAdapter adapter, TwentyFourHourModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * Each call builds a new listener bound to one model.
     */
    public static View.OnClickListener create(AdsorptiontAdapter adapter, TwentyFourHourModel model) {
        return new AdsorptionModelClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        AdsorptiontAdapter.onShareClick(adapter, model, view);
    }
}
