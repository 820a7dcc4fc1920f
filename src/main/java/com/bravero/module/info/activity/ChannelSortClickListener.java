/*
 * Click listener that captures a label TextView, a ChannelAdapter and a count TextView at creation
 * and, on each click, passes all three plus the clicked view to the static
 * ChannelActivity.onSortClick.
 */
package com.bravero.module.info.activity;

import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.adapter.ChannelAdapter;

final class ChannelSortClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;
    private final TextView textView, countView;

    /**
     * The parameters come in the order text, adapter, count, unlike the field declarations, but
     * each argument is stored in its matching field.
     */
    private ChannelSortClickListener(TextView textView, ChannelAdapter adapter, TextView countView) {
        this.textView = textView;
        this.adapter = adapter;
        this.countView = countView;
    }
    public static View.OnClickListener create(TextView textView, ChannelAdapter adapter, TextView countView) {
        return new ChannelSortClickListener(textView, adapter, countView);
    }
    @Override
    public void onClick(View v) {
        ChannelActivity.onSortClick(textView, adapter, countView, v);
    }
}
