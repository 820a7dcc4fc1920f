/*
 * A click listener that captures a HomeFragment and one Config.ComplaintEntity when it is created,
 * so each listener made by create keeps its own entity. A click passes the fragment, the entity
 * and the view to HomeFragment._lambda$initReportPhone$7.
 */
package com.bravero.module.info.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import common.utils.model.news.Config;

final class HomeReportPhoneClickListener implements OnClickListener {

    private final HomeFragment fragment;

    private final Config.ComplaintEntity entity;

    private HomeReportPhoneClickListener(HomeFragment fragment, Config.ComplaintEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static OnClickListener create(HomeFragment fragment, Config.ComplaintEntity entity) {
        return new HomeReportPhoneClickListener(fragment, entity);
    }

    @Override
    public void onClick(View view) {
        HomeFragment._lambda$initReportPhone$7(fragment, entity, view);
    }

}
