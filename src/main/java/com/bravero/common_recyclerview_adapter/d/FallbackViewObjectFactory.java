/*
 * View object factory that tries its own creators first and, when they give nothing, asks the
 * ViewObjectRegistry singleton; the public overrides expose its registration.
 */
package com.bravero.common_recyclerview_adapter.d;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

public class FallbackViewObjectFactory extends AbstractViewObjectFactory {

    @Override
    public <T, K> void addKeyedCreator(
            Class<T> modelClass, ItemModuleExtractor<T, K> extractor, K key, ViewObjectCreator<T> handler) {

        super.addKeyedCreator(modelClass, extractor, key, handler);
    }

    @Override
    public <T> void addCreator(Class<T> modelClass, ViewObjectCreator<T> handler) {
        super.addCreator(modelClass, handler);
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory) {
        ViewObject viewObject = super.create(model, context, actionDelegateFactory);
        // Null comes back when no provider is registered for the model's exact class, no keyed
        // creator matches, or creation throws.
        if(viewObject == null) {
            viewObject = ViewObjectRegistry.getInstance().create(model, context, actionDelegateFactory);
        }
        return viewObject;
    }
}
