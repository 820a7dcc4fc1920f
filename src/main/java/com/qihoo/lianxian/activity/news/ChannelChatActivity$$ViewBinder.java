/*
 * Binds the activity's view fields and click handlers to views in the inflated layout, and later
 * releases those fields. bind looks up each id through the Finder from the given source and casts
 * it to the field's type where the field is narrower than View. It stores the view on the target,
 * and for clickable ids it attaches a debounced listener that calls back into the target. unbind
 * belongs after bind, once the views are no longer used; it only clears fields and leaves the
 * listeners on the views.
 */
package com.qihoo.lianxian.activity.news;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.videoplayer.FavorLayout;
import com.qihoo.lianxian.widget.ChatReplyLayout;

/**
 * The type parameter lets the same binder serve subclasses of ChannelChatActivity; the fields are
 * written directly, so they must stay non-private in the target, which shares this package.
 */
public class ChannelChatActivity$$ViewBinder<T extends ChannelChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is absent from source, findRequiredView fails with the
     * quoted description, and castView fails the same way when the view is not of the cast type. A
     * layout change that drops or retypes any of these views therefore breaks binding at startup
     * rather than leaving a null field.
     */
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it always holds the view just found before the
        // assignment or listener below reads it.
        View view;
        view = finder.findRequiredView(source, R.id.et, "field 'channelChatTitle'");
        target.channelChatTitle = (TextView) finder.castView(view, R.id.et, "field 'channelChatTitle'");
        view = finder.findRequiredView(source, R.id.es, "field 'channelChatToolbar'");
        target.channelChatToolbar = (Toolbar) finder.castView(view, R.id.es, "field 'channelChatToolbar'");
        view = finder.findRequiredView(source, R.id.ew, "field 'channelChatOnline'");
        target.channelChatOnline = (TextView) finder.castView(view, R.id.ew, "field 'channelChatOnline'");
        view = finder.findRequiredView(source, R.id.f0, "field 'bottomBar'");
        target.bottomBar = (RelativeLayout) finder.castView(view, R.id.f0, "field 'bottomBar'");
        // This id is both a field and a click target, so the same found view is stored and also
        // given a listener; the description names both for the error message.
        view = finder.findRequiredView(source, R.id.f2, "field 'zanCount' and method 'onClickZanCount'");
        target.zanCount = (TextView) finder.castView(view, R.id.f2, "field 'zanCount'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanCount();
            }
        });
        // These fields are declared as plain View, so no cast is needed and any view type at the
        // id is accepted.
        view = finder.findRequiredView(source, R.id.fb, "field 'loading_layout'");
        target.loading_layout = view;
        view = finder.findRequiredView(source, R.id.fc, "field 'error_layout'");
        target.error_layout = view;
        view = finder.findRequiredView(source, R.id.fa, "field 'chatLayout'");
        target.chatLayout = (ChatReplyLayout) finder.castView(view, R.id.fa, "field 'chatLayout'");
        view = finder.findRequiredView(source, R.id.f_, "field 'eventCover'");
        target.eventCover = view;
        view = finder.findRequiredView(source, R.id.rs, "field 'inputPanel'");
        target.inputPanel = view;
        // This handler passes the clicked view on, because the target's onClick takes a View,
        // unlike the other handlers, which take no argument.
        view = finder.findRequiredView(source, R.id.f1, "field 'xplBtn' and method 'onClick'");
        target.xplBtn = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fd, "field 'favorLayout'");
        target.favorLayout = (FavorLayout) finder.castView(view, R.id.fd, "field 'favorLayout'");
        view = finder.findRequiredView(source, R.id.f3, "field 'zanCountTriangle'");
        target.zanCountTriangle = (ImageView) finder.castView(view, R.id.f3, "field 'zanCountTriangle'");
        // Each of the six emoji views gets its own handler; the digits in the handler names do not
        // always equal the value the target sends, see selectEmoji in the target.
        view = finder.findRequiredView(source, R.id.f4, "field 'emoji1View' and method 'onClickZanBtn'");
        target.emoji1View = (ImageView) finder.castView(view, R.id.f4, "field 'emoji1View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.f5, "field 'emoji2View' and method 'onClickZanBtn2'");
        target.emoji2View = (ImageView) finder.castView(view, R.id.f5, "field 'emoji2View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn2();
            }
        });
        view = finder.findRequiredView(source, R.id.f6, "field 'emoji3View' and method 'onClickZanBtn3'");
        target.emoji3View = (ImageView) finder.castView(view, R.id.f6, "field 'emoji3View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn3();
            }
        });
        view = finder.findRequiredView(source, R.id.f7, "field 'emoji4View' and method 'onClickZanBtn4'");
        target.emoji4View = (ImageView) finder.castView(view, R.id.f7, "field 'emoji4View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn4();
            }
        });
        view = finder.findRequiredView(source, R.id.f8, "field 'emoji5View' and method 'onClickZanBtn5'");
        target.emoji5View = (ImageView) finder.castView(view, R.id.f8, "field 'emoji5View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn5();
            }
        });
        view = finder.findRequiredView(source, R.id.f9, "field 'emoji6View' and method 'onClickZanBtn6'");
        target.emoji6View = (ImageView) finder.castView(view, R.id.f9, "field 'emoji6View'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickZanBtn6();
            }
        });
        // Only a listener is attached here: the share id has no field on the target, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ez, "method 'onClickShareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(
                    android.view.View v
            ) {
                target.onClickShareBtn();
            }
        });
    }

    /**
     * Nulls exactly the nineteen fields set in bind, in the same order, so the target keeps no
     * view references; the click listeners stay on the views and still reference the target.
     */
    @Override
    public void unbind(T target) {
        target.channelChatTitle = null;
        target.channelChatToolbar = null;
        target.channelChatOnline = null;
        target.bottomBar = null;
        target.zanCount = null;
        target.loading_layout = null;
        target.error_layout = null;
        target.chatLayout = null;
        target.eventCover = null;
        target.inputPanel = null;
        target.xplBtn = null;
        target.favorLayout = null;
        target.zanCountTriangle = null;
        target.emoji1View = null;
        target.emoji2View = null;
        target.emoji3View = null;
        target.emoji4View = null;
        target.emoji5View = null;
        target.emoji6View = null;
    }
}
