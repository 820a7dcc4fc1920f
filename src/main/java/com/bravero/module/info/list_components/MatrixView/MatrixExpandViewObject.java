/*
 * Provides the show-all/hide-part toggle row used inside a matrix group. The expanded state lives
 * in the view object rather than in the holder, so it survives rebinding. Each tap flips that
 * state, relabels the row at once and reports the new state to whatever listener has been
 * registered.
 */
package com.bravero.module.info.list_components.MatrixView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

public class MatrixExpandViewObject extends ThemedViewObjectBase<MatrixExpandViewObject.ViewHolder>{

    /**
     * Starts false, so a new toggle shows the show-all label until it is first tapped.
     */
    private boolean expand;

    interface OnMatrixExpandListener {
        void onExpandChanged(boolean expand);
    }
    private OnMatrixExpandListener onMatrixExpandListener;
    void setOnMatrixExpandListener(OnMatrixExpandListener onMatrixExpandListener){
        this.onMatrixExpandListener = onMatrixExpandListener;
    }

    MatrixExpandViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_matrix_expand;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.tvExpand.setText(expand ? "隐藏部分" : "显示全部");
        viewHolder.itemView.setOnClickListener(v -> {
            expand = !expand;
            viewHolder.tvExpand.setText(expand ? "隐藏部分" : "显示全部");
            // The listener is optional; with none set, a tap still flips the state and the label.
            if(onMatrixExpandListener != null) {
                onMatrixExpandListener.onExpandChanged(expand);
            }
        });
    }

    public static ViewObject createViewObject(Object model, Context context, ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        // The model argument is ignored and the view object carries null data; its only state is
        // the expand flag.
        return new MatrixExpandViewObject(context, null,
                actionDelegateFactory, viewObjectFactory);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvExpand;

        public ViewHolder(View itemView) {
            super(itemView);

            tvExpand = (TextView) itemView.findViewById(AppResources.IdRes.tv_expand);
        }
    }
}
