/*
 * Shows the "summary" argument after a fixed prefix in a TextView that scrolls its own text. The
 * "url" argument is read into a field, and missing arguments leave both values empty.
 */
package com.bravero.module.info.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.module.info.AppResources;

import common.utils.config.BaseFragment;

@RouterExport
public class NewsDetailWebViewFragment extends BaseFragment {
    private String url;
    private TextView tvSummary;
    private String summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the parent's layout parameters
        // apply.
        View view = inflater.inflate(AppResources.LayoutRes.fragment_news_detail_webview, container, false);
        tvSummary = (TextView) view.findViewById(AppResources.IdRes.tv_summary);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments bundle, or when a key is absent, the value becomes an empty string and
        // the prefix is shown alone.
        url = getArguments() == null ? "" : getArguments().getString("url", "");
        summary = getArguments() == null ? "" : getArguments().getString("summary", "");
        tvSummary.setText("【内容简介】" + summary);
        // Lets the TextView scroll text longer than its height without being placed in a
        // ScrollView.
        tvSummary.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
