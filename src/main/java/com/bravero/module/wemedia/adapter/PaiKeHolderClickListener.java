/*
 * Routes a click on a list row to PaiKeAdapter.onHolderClick with the adapter, the row's view
 * holder and the LocalMedia bound to it, all captured when the listener was built.
 */
package com.bravero.module.wemedia.adapter;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

final class PaiKeHolderClickListener implements View.OnClickListener
{
    private final PaiKeAdapter paiKeAdapter;
    private final PaiKeAdapter.ViewHolder holder;
    private final LocalMedia media;

    private PaiKeHolderClickListener(PaiKeAdapter paiKeAdapter, PaiKeAdapter.ViewHolder holder, LocalMedia media)
    {
        this.paiKeAdapter = paiKeAdapter;
        this.holder = holder;
        this.media = media;
    }

    public static View.OnClickListener create(PaiKeAdapter adapter, PaiKeAdapter.ViewHolder holder, LocalMedia media)
    {
        return new PaiKeHolderClickListener(adapter, holder, media);
    }

    @Override
    public void onClick(View view)
    {
        // If the holder is later rebound to another item, this listener still carries the original
        // media.
        PaiKeAdapter.onHolderClick(paiKeAdapter, holder, media, view);
    }
}
