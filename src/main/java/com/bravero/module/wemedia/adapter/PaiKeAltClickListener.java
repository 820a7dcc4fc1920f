/*
 * Relays any click on the view it is attached to into PaiKeAdapter.onAltClick, along with the
 * adapter instance captured at creation.
 */
package com.bravero.module.wemedia.adapter;

import android.view.View;

final class PaiKeAltClickListener implements View.OnClickListener
{
    private final PaiKeAdapter paiKeAdapter;

    private PaiKeAltClickListener(PaiKeAdapter paiKeAdapter)
    {
        this.paiKeAdapter = paiKeAdapter;
    }

    public static View.OnClickListener create(PaiKeAdapter paiKeAdapter)
    {
        return new PaiKeAltClickListener(paiKeAdapter);
    }

    @Override
    public void onClick(View v)
    {
        // Holds no state beyond the adapter.
        PaiKeAdapter.onAltClick(paiKeAdapter, v);
    }
}
