/*
 * Fills the four view fields of WeMediaMySubViewObject.ViewHolder by looking each id up in the
 * item view, and clears them on unbind. findRequiredView throws when the layout lacks an id,
 * naming the field in the message, and castView throws if the found view has another type.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMySub.view_object;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class WeMediaMySubViewObject$ViewHolder$$ViewBinder<T extends WeMediaMySubViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.channelIcon_ = (GlideImageView) finder.castView(finder.<View>findRequiredView(source, R.id.fw, "field 'channelIcon_'"), R.id.fw, "field 'channelIcon_'");
        target.channelName_ = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.fx, "field 'channelName_'"), R.id.fx, "field 'channelName_'");
        // clickable_ is declared as a plain View, so it is taken without a cast.
        target.clickable_ = (View) finder.findRequiredView(source, R.id.su, "field 'clickable_'");
        target.channelDescribe = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.fy, "field 'channelDescribe'"), R.id.fy, "field 'channelDescribe'");
    }

    @Override
    public void unbind(T target) {
        // Each field is set to null so the holder stops holding the views.
        target.channelIcon_ = null;
        target.channelName_ = null;
        target.clickable_ = null;
        target.channelDescribe = null;
    }
}
