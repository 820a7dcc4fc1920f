/*
 * Sets NicknameEditActivity's nickname field and clear button from the inflated layout and
 * forwards their events. Each text change in the nickname field calls the activity's
 * onTextChanged. Clicks on the clear button reach onClick through a debouncing listener. unbind
 * nulls both fields but leaves the listeners attached to the views.
 */
package com.qihoo.lianxian.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class NicknameEditActivity$$ViewBinder<T extends NicknameEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hw, "field 'etNickname' and method 'onTextChanged'");
    target.etNickname = finder.castView(view, R.id.hw, "field 'etNickname'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onTextChanged(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.hx, "field 'ivInputClearBtn' and method 'onClick'");
    target.ivInputClearBtn = finder.castView(view, R.id.hx, "field 'ivInputClearBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNickname = null;
    target.ivInputClearBtn = null;
  }
}
