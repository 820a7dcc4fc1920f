/*
 * Connects SendCmtActivity's text box, character counter and send button to their views in the
 * layout, and nulls them on unbind. Each lookup goes through the finder with a field description
 * for a missing view, then is cast to the field's type.
 */
package com.qihoo.lianxian.newsdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SendCmtActivity$$ViewBinder<T extends SendCmtActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jk, "field 'content_et'");
        target.content_et = finder.castView(view, R.id.jk, "field 'content_et'");
        view = finder.findRequiredView(source, R.id.jl, "field 'text_num'");
        target.text_num = finder.castView(view, R.id.jl, "field 'text_num'");
        view = finder.findRequiredView(source, R.id.jm, "field 'send_btn'");
        target.send_btn = finder.castView(view, R.id.jm, "field 'send_btn'");
    }

    @Override
    public void unbind(final T target) {
        target.content_et = null;
        target.text_num = null;
        target.send_btn = null;
    }
}
