/*
 * Forwards clicks on an item to MineAdapter.onMineClick, passing the adapter and the position
 * fixed when the listener was created.
 */
package com.bravero.module.wemedia.adapter;

import android.view.View;

final class MineClickListener implements View.OnClickListener
{
    private final MineAdapter mineAdapter;
    private final int position;

    private MineClickListener(MineAdapter mineAdapter, int position)
    {
        this.mineAdapter = mineAdapter;
        this.position = position;
    }

    public static View.OnClickListener create(MineAdapter mineAdapter, int position)
    {
        return new MineClickListener(mineAdapter, position);
    }

    @Override
    public void onClick(View v)
    {
        // The tapped view is passed along unchanged.
        MineAdapter.onMineClick(mineAdapter, position, v);
    }
}
