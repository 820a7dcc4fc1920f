/*
 * Receives each asynchronous inflation result for a LayoutViewHolderFactory and turns the view
 * into a holder. It adds the holder to that factory's pool and counts the inflation as done by
 * writing the factory's package-private fields directly.
 */
package com.bravero.common_recyclerview_adapter.adapter_delegate;

import android.support.v4.view.AsyncLayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

final class InflateFinishedForwarder implements AsyncLayoutInflater.OnInflateFinishedListener {
    private final LayoutViewHolderFactory adapter;
    private InflateFinishedForwarder(LayoutViewHolderFactory adapter) {
        this.adapter = adapter;
    }

    public static AsyncLayoutInflater.OnInflateFinishedListener forAdapter(LayoutViewHolderFactory adapter) {
        return new InflateFinishedForwarder(adapter);
    }

    @Override
    public void onInflateFinished(View view, int resId, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = adapter.instantiateViewHolder(view);
        if(viewHolder != null)
            adapter.recycledViewHolders.add(viewHolder);
        // Decrements even when no holder was made, so pendingInflations can reach zero and the
        // next batch can start.
        adapter.pendingInflations--;
    }

}
