/*
 * Binds AddTopicActivity's views and handlers for ButterKnife. Each view is looked up by id with
 * findRequiredView, which fails if the view is absent and uses the quoted description in its
 * error. The view is then cast into the matching target field and given listeners that forward to
 * the activity's methods. unbind clears only the fields and leaves the listeners attached to the
 * views.
 */
package com.qihoo.lianxian.activity.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class AddTopicActivity$$ViewBinder<T extends com.qihoo.lianxian.activity.live.AddTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed, "field 'etInputTopic' and method 'onTextChanged'");
    target.etInputTopic = finder.castView(view, R.id.ed, "field 'etInputTopic'");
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
    view = finder.findRequiredView(source, R.id.ee, "field 'ivClearInput' and method 'onClearInput'");
    target.ivClearInput = finder.castView(view, R.id.ee, "field 'ivClearInput'");
    // ButterKnife's debouncing listener ignores clicks that follow another one too quickly, so a
    // double tap clears the input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInput();
      }
    });
    view = finder.findRequiredView(source, R.id.ef, "field 'tvAddTopic' and method 'onAddTopic'");
    target.tvAddTopic = finder.castView(view, R.id.ef, "field 'tvAddTopic'");
    // Debounced as well, so a fast double tap cannot post the same topic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTopic();
      }
    });
    view = finder.findRequiredView(source, R.id.ej, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ej, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.eg, "field 'layoutLoading'");
    target.layoutLoading = view;
    view = finder.findRequiredView(source, R.id.ei, "field 'layoutErr' and method 'onErr'");
    target.layoutErr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErr();
      }
    });
    view = finder.findRequiredView(source, R.id.eh, "field 'layoutNoData'");
    target.layoutNoData = view;
    // The exit view has no field, so only its click handler is bound and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ec, "method 'onExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
  }

  /**
   * Nulls every bound field in the same set that bind assigned.
   */
  @Override public void unbind(T target) {
    target.etInputTopic = null;
    target.ivClearInput = null;
    target.tvAddTopic = null;
    target.mListView = null;
    target.layoutLoading = null;
    target.layoutErr = null;
    target.layoutNoData = null;
  }
}
