/*
 * Material image row: it uses the image layout, takes half the base span and a 4 dp side margin in
 * multi-column grids, and gets its binding and actions from BaseViewObject.
 */
package com.bravero.module.wemedia.components.WeMediaMaterial.view_object;

import android.content.Context;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.wemedia.WemediaResources;

public class MaterialImageViewObject extends BaseViewObject{
    public MaterialImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {

        return WemediaResources.LayoutRes.rv_material_image;
    }

    @Override
    public int getSpanSize() {

        // With a base span of 4 this gives 2, so two items share a row. An odd base span rounds
        // down through integer division.
        return super.getSpanSize()/2;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        return DensityUtils.dpToPx(4.0F);
    }
}
