/*
 * Renders one video material tile in a multi-column grid. The base class binding sets the
 * thumbnail, the title and two click listeners. This class then switches three overlay views on
 * the material's video status, and takes half of the base span with a 4 dp side margin. The data
 * object must be a WemediaMaterial because onBindViewHolder casts it.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMaterial.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;
import com.qihoo.lianxian.model.WemediaMaterial;

public class MaterialVideoViewObject extends BaseViewObject
{
    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public MaterialVideoViewObject(Context context, Object dataObject, RecyclerAdapter adapter)
    {
        super(context, dataObject, adapter);
    }

    @Override
    public int getLayoutId()
    {
        // Layout i4 must contain h0, a0w and a0x as well as the views the base class looks up,
        // since every findViewById result is used without a null check.
        return R.layout.i4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        // The base binding runs first, so the thumbnail, title and listeners are in place before
        // the status-specific overlay state is applied.
        super.onBindViewHolder(viewHolder);

        WemediaMaterial data = (WemediaMaterial) this.getData();
        // Each branch sets all three of h0, a0w and a0x and leaves exactly one visible. A recycled
        // holder keeps the visibility from its previous item, so no view may be left untouched.
        switch (data.getVideo_status())
        {
            case 1:
                viewHolder.itemView.findViewById(R.id.h0).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.a0w).setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.a0x).setVisibility(View.GONE);

                break;
            // Status 3 shows a0x and makes it raise R.id.r with the data, the same action the base
            // class attaches to the thumbnail.
            case 3:
                viewHolder.itemView.findViewById(R.id.h0).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.a0x).setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.a0w).setVisibility(View.GONE);

                viewHolder.itemView.findViewById(R.id.a0x).setOnClickListener(v -> MaterialVideoViewObject.this.raiseAction(R.id.r, MaterialVideoViewObject.this.getData()));

                break;
            // Any other status, for example 0 or 2, falls here and shows h0 only.
            default:
                viewHolder.itemView.findViewById(R.id.h0).setVisibility(View.VISIBLE);
                viewHolder.itemView.findViewById(R.id.a0x).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.a0w).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getSpanSize()
    {
        // Integer division: a base span of 4 gives 2, so two tiles share a row; a base span of 3
        // gives 1.
        return super.getSpanSize() / 2;
    }

    @Override
    public int getSideMarginForMultiColumn()
    {
        // 4 dp is converted to pixels for the current screen density.
        return DisplayUtils.dpToPx(4f);
    }
}
