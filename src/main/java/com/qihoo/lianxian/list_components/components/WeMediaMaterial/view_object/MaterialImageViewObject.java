package com.qihoo.lianxian.list_components.components.WeMediaMaterial.view_object;

import android.content.Context;

import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;

/**
 * Image tile using half the span the base reports. For example, a base span of 6 gives 3, and an
 * odd base of 5 rounds down to 2.
 */
public class MaterialImageViewObject extends BaseViewObject
{
    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public MaterialImageViewObject(Context context, Object dataObject, RecyclerAdapter adapter)
    {
        super(context, dataObject, adapter);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.i3;
    }

    @Override
    public int getSpanSize()
    {
        return super.getSpanSize() / 2;
    }

    @Override
    public int getSideMarginForMultiColumn()
    {
        // 4dp converted to pixels for the display density.
        return DisplayUtils.dpToPx(4f);
    }
}
