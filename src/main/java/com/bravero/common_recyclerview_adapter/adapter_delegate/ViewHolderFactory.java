package com.bravero.common_recyclerview_adapter.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Creates the view holders of one view type.
 */
public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
