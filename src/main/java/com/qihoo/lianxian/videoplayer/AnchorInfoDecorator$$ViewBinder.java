/*
 * Connects each view field of AnchorInfoDecorator to its view in the layout by id, and disconnects
 * it again. bind looks up each id in source as a required view and casts it when the field type is
 * narrower than View. unbind sets the same twelve fields back to null, so the decorator's null
 * checks treat the views as gone.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class AnchorInfoDecorator$$ViewBinder<T extends AnchorInfoDecorator> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name labels the error ButterKnife raises when a required id is missing
        // from source; castView then checks the found view against the field's type.
        target.imageView = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.hu, "field 'imageView'"), R.id.hu, "field 'imageView'");
        target.subscribe_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.hb, "field 'subscribe_btn'"), R.id.hb, "field 'subscribe_btn'");
        target.close_live = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xu, "field 'close_live'"), R.id.xu, "field 'close_live'");
        target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.h8, "field 'user_name'"), R.id.h8, "field 'user_name'");
        target.subscribe_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xx, "field 'subscribe_num'"), R.id.xx, "field 'subscribe_num'");
        target.watch_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xz, "field 'watch_num'"), R.id.xz, "field 'watch_num'");
        target.like_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.y0, "field 'like_num'"), R.id.y0, "field 'like_num'");
        target.report_auth = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xv, "field 'report_auth'"), R.id.xv, "field 'report_auth'");
        // mainview, user_area and sub_area are declared as plain View, so they skip the castView
        // step.
        target.mainview = (View) finder.findRequiredView(source, R.id.tf, "field 'mainview'");
        target.user_area = (View) finder.findRequiredView(source, R.id.ud, "field 'user_area'");
        target.sub_area = (View) finder.findRequiredView(source, R.id.xy, "field 'sub_area'");
        target.title_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.y1, "field 'title_text'"), R.id.y1, "field 'title_text'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, watch_num, user_area and subscribe_btn read null, and AnchorInfoDecorator
        // checks exactly these before applying network results that arrive late.
        target.imageView = null;
        target.subscribe_btn = null;
        target.close_live = null;
        target.user_name = null;
        target.subscribe_num = null;
        target.watch_num = null;
        target.like_num = null;
        target.report_auth = null;
        target.mainview = null;
        target.user_area = null;
        target.sub_area = null;
        target.title_text = null;
    }
}
