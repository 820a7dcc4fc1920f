/*
 * Binds the recording screen's views into the activity's fields and wires its listeners. bind
 * looks up each view in the source by resource id, casts it where the field is not a plain View,
 * and attaches click listeners or a text watcher that call back into the activity's methods.
 * unbind clears every field it set. bind has to run after the layout is in place, and unbind
 * belongs at teardown, where ButterKnife.unbind in onDestroy calls it.
 */
package com.qihoo.lianxian.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

/**
 * The binder sits in the activity's package and writes the activity's package-private fields
 * directly, so those fields must not become private.
 */
public class LiveRecordingActivity$$ViewBinder<T extends LiveRecordingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        // castView checks the view against the field's declared type, so a layout change that
        // swaps a widget class fails here rather than later.
        view = finder.findRequiredView(source, R.id.gh, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.gh, "field 'surfaceView'");
        // One lookup serves both the field and the click handler, so the local view variable is
        // reused before it is reassigned for the next id.
        view = finder.findRequiredView(source, R.id.gj, "field 'ivClose' and method 'onExit'");
        target.ivClose = finder.castView(view, R.id.gj, "field 'ivClose'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on
        // close cannot call onExit twice in a row.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onExit();
            }
        });
        view = finder.findRequiredView(source, R.id.gk, "field 'ivCamera' and method 'onSwitchCamera'");
        target.ivCamera = finder.castView(view, R.id.gk, "field 'ivCamera'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onSwitchCamera();
            }
        });
        // liveBgMask is typed as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.gi, "field 'liveBgMask'");
        target.liveBgMask = view;
        view = finder.findRequiredView(source, R.id.w1, "field 'ivLiveAvatar' and method 'onAddLiveAvatar'");
        target.ivLiveAvatar = finder.castView(view, R.id.w1, "field 'ivLiveAvatar'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onAddLiveAvatar();
            }
        });
        // The title field gets a TextWatcher instead of a click listener. Only onTextChanged is
        // forwarded, and it passes along all four arguments unchanged.
        view = finder.findRequiredView(source, R.id.w2, "field 'etAddLiveTitle' and method 'onTextChanged'");
        target.etAddLiveTitle = finder.castView(view, R.id.w2, "field 'etAddLiveTitle'");
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void onTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                        target.onTextChanged(p0, p1, p2, p3);
                    }

                    // The before and after callbacks are empty because the activity reacts to
                    // onTextChanged alone.
                    @Override
                    public void beforeTextChanged(
                            java.lang.CharSequence p0, int p1, int p2, int p3
                    ) {
                    }

                    @Override
                    public void afterTextChanged(
                            android.text.Editable p0
                    ) {
                    }
                });
        view = finder.findRequiredView(source, R.id.w0, "field 'btnStartLive' and method 'onStartLive'");
        target.btnStartLive = finder.castView(view, R.id.w0, "field 'btnStartLive'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onStartLive();
            }
        });
        // The start area container is a plain View and takes no cast either.
        view = finder.findRequiredView(source, R.id.vp, "field 'layoutStartLiveArea'");
        target.layoutStartLiveArea = view;
        view = finder.findRequiredView(source, R.id.gm, "field 'live_shake'");
        target.live_shake = finder.castView(view, R.id.gm, "field 'live_shake'");
        view = finder.findRequiredView(source, R.id.gl, "field 'live_meiyan'");
        target.live_meiyan = finder.castView(view, R.id.gl, "field 'live_meiyan'");
        view = finder.findRequiredView(source, R.id.vv, "field 'rbShareCircle'");
        target.rbShareCircle = finder.castView(view, R.id.vv, "field 'rbShareCircle'");
        view = finder.findRequiredView(source, R.id.vw, "field 'rbShareWx'");
        target.rbShareWx = finder.castView(view, R.id.vw, "field 'rbShareWx'");
        view = finder.findRequiredView(source, R.id.vx, "field 'rbShareWeibo'");
        target.rbShareWeibo = finder.castView(view, R.id.vx, "field 'rbShareWeibo'");
        view = finder.findRequiredView(source, R.id.vy, "field 'rbShareQq'");
        target.rbShareQq = finder.castView(view, R.id.vy, "field 'rbShareQq'");
        view = finder.findRequiredView(source, R.id.vz, "field 'rbShareQzone'");
        target.rbShareQzone = finder.castView(view, R.id.vz, "field 'rbShareQzone'");
        view = finder.findRequiredView(source, R.id.gn, "field 'img_shake_toast'");
        target.img_shake_toast = view;
        view = finder.findRequiredView(source, R.id.w3, "field 'liveAddLayout'");
        target.liveAddLayout = finder.castView(view, R.id.w3, "field 'liveAddLayout'");
        view = finder.findRequiredView(source, R.id.go, "field 'countDownArea'");
        target.countDownArea = view;
        view = finder.findRequiredView(source, R.id.gp, "field 'countDownNum'");
        target.countDownNum = finder.castView(view, R.id.gp, "field 'countDownNum'");
    }

    @Override
    public void unbind(T target) {
        // unbind only clears the field references so the activity stops holding its views. The
        // listeners attached in bind stay on the views themselves.
        target.surfaceView = null;
        target.ivClose = null;
        target.ivCamera = null;
        target.liveBgMask = null;
        target.ivLiveAvatar = null;
        target.etAddLiveTitle = null;
        target.btnStartLive = null;
        target.layoutStartLiveArea = null;
        target.live_shake = null;
        target.live_meiyan = null;
        target.rbShareCircle = null;
        target.rbShareWx = null;
        target.rbShareWeibo = null;
        target.rbShareQq = null;
        target.rbShareQzone = null;
        target.img_shake_toast = null;
        target.liveAddLayout = null;
        target.countDownArea = null;
        target.countDownNum = null;
    }
}
