/*
 * Binds the six view fields of a CommentInputDecorator from an inflated hierarchy when
 * ButterKnife.bind runs, and nulls them again in unbind. Each id is required, so a missing view
 * fails binding with the field named in the message. other_area is a plain View and skips the
 * cast; the rest are cast to their declared EditText, RelativeLayout, ImageView or TextView types.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class CommentInputDecorator$$ViewBinder<T extends CommentInputDecorator> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.comment_text = finder.castView((View) finder.findRequiredView(source, R.id.yh, "field 'comment_text'"), R.id.yh, "field 'comment_text'");
        target.mainview = finder.castView((View) finder.findRequiredView(source, R.id.tf, "field 'mainview'"), R.id.tf, "field 'mainview'");
        target.other_area = (View) finder.findRequiredView(source, R.id.yj, "field 'other_area'");
        target.takeoff_comment = finder.castView((View) finder.findRequiredView(source, R.id.yf,
                "field 'takeoff_comment'"), R.id.yf, "field 'takeoff_comment'");
        target.cancel_edit_comment = finder.castView((View) finder.findRequiredView(source, R.id.yi,
                "field 'cancel_edit_comment'"), R.id.yi, "field 'cancel_edit_comment'");
        target.send_comment = finder.castView((View) finder.findRequiredView(source, R.id.yg,
                "field 'send_comment'"), R.id.yg, "field 'send_comment'");

    }

    /**
     * Nulls the same six fields that bind set; the decorator must not touch them afterwards.
     */
    @Override
    public void unbind(T target) {
        target.comment_text = null;
        target.mainview = null;
        target.other_area = null;
        target.takeoff_comment = null;
        target.cancel_edit_comment = null;
        target.send_comment = null;

    }
}
