/*
 * Connects SettingsActivity's annotated fields and its click handler to the views in the inflated
 * layout, in the form ButterKnife expects from a ViewBinder. bind looks up every view by resource
 * id through the Finder, casts it where the field is narrower than View, and attaches debounced
 * click listeners that all forward to the single target.onClick(View), which then branches on the
 * view id. unbind only nulls the sixteen stored fields, so it must run after bind, and it leaves
 * the click listeners attached to the views.
 */
package com.qihoo.lianxian.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent, so
        // every id here must exist in the layout that SettingsActivity sets before binding.
        view = finder.findRequiredView(source, R.id.ju, "field 'addressSpinner'");
        target.addressSpinner = finder.castView(view, R.id.ju, "field 'addressSpinner'");
        // The push checkbox is both stored and clickable, so the same view gets the field cast and
        // a listener; the listener passes the view itself, and SettingsActivity.onClick matches it
        // by id to toggle the push setting.
        view = finder.findRequiredView(source, R.id.jq, "field 'cbReceivePushEnable' and method 'onClick'");
        target.cbReceivePushEnable = finder.castView(view, R.id.jq, "field 'cbReceivePushEnable'");
        // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
        // thread, has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.js, "field 'cbNightMode' and method 'onClick'");
        target.cbNightMode = finder.castView(view, R.id.js, "field 'cbNightMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.k0, "field 'tvVersionName'");
        target.tvVersionName = finder.castView(view, R.id.k0, "field 'tvVersionName'");
        view = finder.findRequiredView(source, R.id.dr, "field 'layoutPersonalInformation'");
        // Container rows such as this one are typed plain View, so they are assigned directly
        // without castView; SettingsActivity only changes their visibility.
        target.layoutPersonalInformation = view;
        view = finder.findRequiredView(source, R.id.du, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.du, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.jp, "field 'tvFontSize'");
        target.tvFontSize = finder.castView(view, R.id.jp, "field 'tvFontSize'");
        view = finder.findRequiredView(source, R.id.jt, "field 'testaddress_view'");
        target.testaddress_view = view;
        view = finder.findRequiredView(source, R.id.jr, "field 'nightmode_view'");
        target.nightmode_view = view;
        view = finder.findRequiredView(source, R.id.jv, "field 'webviewTest_view' and method 'onClick'");
        target.webviewTest_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.k2, "field 'layout_token'");
        target.layout_token = view;
        view = finder.findRequiredView(source, R.id.k3, "field 'tvToken'");
        target.tvToken = finder.castView(view, R.id.k3, "field 'tvToken'");
        view = finder.findRequiredView(source, R.id.k7, "field 'tvPushClientId'");
        target.tvPushClientId = finder.castView(view, R.id.k7, "field 'tvPushClientId'");
        view = finder.findRequiredView(source, R.id.k4, "field 'layout_ws'");
        target.layout_ws = view;
        view = finder.findRequiredView(source, R.id.k5, "field 'tvWS'");
        target.tvWS = finder.castView(view, R.id.k5, "field 'tvWS'");
        view = finder.findRequiredView(source, R.id.k6, "field 'layout_push_client_id'");
        target.layout_push_client_id = view;
        // From here the views are bound only for clicks and are not kept in fields, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.jn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jw, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.k1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jz, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind, called from SettingsActivity.onDestroy, reaches this method; after
        // it the fields are null, so no field access may follow it.
        target.addressSpinner = null;
        target.cbReceivePushEnable = null;
        target.cbNightMode = null;
        target.tvVersionName = null;
        target.layoutPersonalInformation = null;
        target.ivAvatar = null;
        target.tvFontSize = null;
        target.testaddress_view = null;
        target.nightmode_view = null;
        target.webviewTest_view = null;
        target.layout_token = null;
        target.tvToken = null;
        target.tvPushClientId = null;
        target.layout_ws = null;
        target.tvWS = null;
        target.layout_push_client_id = null;
    }
}
