/*
 * Fills the three views of SectionViewObject.ViewHolder by id: the title and right button as
 * TextView, the right icon as ImageView. findRequiredView throws when the layout lacks an id, and
 * castView throws when the view has a different type, naming the field in both messages.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMySubSection.view_object;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SectionViewObject$ViewHolder$$ViewBinder<T extends SectionViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.sectionTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.wq, "field 'sectionTitle'"), R.id.wq, "field 'sectionTitle'");
        target.sectionRightBtn = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.a3e, "field 'sectionRightBtn'"), R.id.a3e, "field 'sectionRightBtn'");
        target.sectionRightIcon = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.a3f, "field 'sectionRightIcon'"), R.id.a3f, "field 'sectionRightIcon'");
    }

    @Override
    public void unbind(T target) {
        // Each field is nulled so the holder no longer references the item's views.
        target.sectionTitle = null;
        target.sectionRightBtn = null;
        target.sectionRightIcon = null;
    }
}
