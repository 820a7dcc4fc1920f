package com.qihoo.lianxian.list_components.components.WeMediaMySubSection.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

/**
 * Section header row. Only the title is bound, so the right button and icon keep what the layout
 * gives them.
 */
public class SectionViewObject extends ThemedViewObjectBase<SectionViewObject.ViewHolder> {

    /**
     * Default title. Assign another before binding, since each bind reads this field.
     */
    public String sectionTitle ="热门时间号推荐";

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field shadows the outer sectionTitle: holder.sectionTitle is the view, and the
         * outer field is its text.
         */
        @Bind(R.id.wq)
        TextView sectionTitle;
        @Bind(R.id.a3e)
        TextView sectionRightBtn;
        @Bind(R.id.a3f)
        ImageView sectionRightIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public SectionViewObject(Context context, Object dataObject, RecyclerAdapter adapter) {
        super(context, dataObject, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jq;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.sectionTitle.setText(sectionTitle);
    }
}
