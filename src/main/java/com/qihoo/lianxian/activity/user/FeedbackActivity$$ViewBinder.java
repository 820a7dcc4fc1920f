/*
 * Connects the feedback screen's views to the activity. bind looks up each required view by id and
 * stores it in the matching target field. It also attaches listeners that forward text changes and
 * clicks to the activity's handlers. unbind clears the stored fields again. The description passed
 * with each lookup names the field or method, so ButterKnife can report which one a missing view
 * belongs to.
 */
package com.qihoo.lianxian.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class FeedbackActivity$$ViewBinder<T extends com.qihoo.lianxian.activity.user.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content view both fills etContent and drives onContentTextChanged. Only the
    // onTextChanged callback forwards; the before and after callbacks are left empty.
    view = finder.findRequiredView(source, R.id.g5, "field 'etContent' and method 'onContentTextChanged'");
    target.etContent = finder.castView(view, R.id.g5, "field 'etContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onContentTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    // llContentClear, ivContactClearBtn and the gb view all go to the same onClick, which then
    // switches on the view id. DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.g6, "field 'llContentClear' and method 'onClick'");
    target.llContentClear = finder.castView(view, R.id.g6, "field 'llContentClear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvContentNum is bound only as a field; its text is set from onContentTextChanged.
    view = finder.findRequiredView(source, R.id.g7, "field 'tvContentNum'");
    target.tvContentNum = finder.castView(view, R.id.g7, "field 'tvContentNum'");
    view = finder.findRequiredView(source, R.id.g_, "field 'etContact' and method 'onContactTextChanged'");
    target.etContact = finder.castView(view, R.id.g_, "field 'etContact'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onContactTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = finder.findRequiredView(source, R.id.ga, "field 'ivContactClearBtn' and method 'onClick'");
    target.ivContactClearBtn = finder.castView(view, R.id.ga, "field 'ivContactClearBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.g9, "field 'gvAddPicture'");
    target.gvAddPicture = finder.castView(view, R.id.g9, "field 'gvAddPicture'");
    // The gb view is bound only for its click and is not stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.gb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.llContentClear = null;
    target.tvContentNum = null;
    target.etContact = null;
    target.ivContactClearBtn = null;
    target.gvAddPicture = null;
  }
}
