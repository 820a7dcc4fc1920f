/*
 * Shared, stateless ViewObjectCreator that builds the row view object for an UploadVideo by
 * passing it, with context and both factories, to MyUploadVideotemViewObject.createViewObject.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.module.wemedia.components.MyUploadVideoItem.MyUploadVideotemViewObject;
import com.bravero.module.wemedia.model.UploadVideo;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class UploadVideoViewFactory implements ViewObjectCreator {
    /**
     * Created once when the class loads; the private constructor keeps it the only instance, which
     * is safe to share because nothing is stored.
     */
    private static final UploadVideoViewFactory INSTANCE = new UploadVideoViewFactory();

    private UploadVideoViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // The data must be an UploadVideo or the cast throws ClassCastException; the view object
        // is returned unchanged.
        return MyUploadVideotemViewObject.createViewObject((UploadVideo) data, context, factory, viewObjectFactory);
    }
}
