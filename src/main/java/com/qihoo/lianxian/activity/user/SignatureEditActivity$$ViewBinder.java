/*
 * Wires SignatureEditActivity's three fields to its layout: the signature field gets a TextWatcher
 * that forwards only onTextChanged, the clear row gets a debounced listener calling the
 * no-argument onClick, and the counter is stored without a listener. unbind nulls the three fields
 * but leaves the watcher and listener on the views.
 */
package com.qihoo.lianxian.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class SignatureEditActivity$$ViewBinder<T extends SignatureEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.k8, "field 'etSignature' and method 'onTextChanged'");
        target.etSignature = finder.castView(view, R.id.k8, "field 'etSignature'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.k9, "field 'llInputClear' and method 'onClick'");
        target.llInputClear = finder.castView(view, R.id.k9, "field 'llInputClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.k_, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.k_, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        target.etSignature = null;
        target.llInputClear = null;
        target.tvCount = null;
    }
}
