package com.bravero.common_recyclerview_adapter.d;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.HashMap;
import java.util.Map;

abstract class AbstractViewObjectFactory implements ViewObjectFactory {

    /**
     * There is one provider per exact model class, with no superclass lookup. The model passed to
     * create must be non-null.
     */
    private Map<Class, KeyedViewObjectProvider> providers = new HashMap<>();

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory) {
        KeyedViewObjectProvider viewObjectProvider = providers.get(model.getClass());
        return (viewObjectProvider == null) ? null :
                viewObjectProvider.create(model, context, actionDelegateFactory);
    }

    /**
     * Adds a {@link ViewObjectCreator} for models whose key, extracted by the given
     * {@code keyGenerator}, matches the given {@code targetKey}
     *
     * @param modelClass the class of the model that will be handled by the creator
     * @param keyGenerator the {@link ItemModuleExtractor} used to get the key to find the proper creator
     * @param targetKey the target key to find the matching creator function
     * @param viewObjectCreator the creator function to create the ViewObject
     */
    protected <T, K> void addKeyedCreator(Class<T> modelClass, ItemModuleExtractor<T, K> keyGenerator,
                                          K targetKey, ViewObjectCreator<T> viewObjectCreator) {
        // The extractor is set by the first keyed registration for the class. Later keyed
        // registrations for the class keep the first extractor.
        KeyedViewObjectProvider<T, K> viewObjectProviderForModel = providers.get(modelClass);
        if (viewObjectProviderForModel == null) {
            viewObjectProviderForModel = new KeyedViewObjectProvider<>();
            providers.put(modelClass, viewObjectProviderForModel);
        }
        if (viewObjectProviderForModel.keyGenerator == null) {
            viewObjectProviderForModel.keyGenerator = keyGenerator;
        }
        viewObjectProviderForModel.putForKey(targetKey, viewObjectCreator);
    }

    protected <T> void addCreator(Class<T> modelClass, ViewObjectCreator<T> viewObjectCreator) {
        // The default creator is stored under the null key.
        KeyedViewObjectProvider<T, Void> viewObjectProviderForModel = providers.get(modelClass);
        if (viewObjectProviderForModel == null) {
            viewObjectProviderForModel = new KeyedViewObjectProvider<>();
            providers.put(modelClass, viewObjectProviderForModel);
        }
        viewObjectProviderForModel.putDefault(viewObjectCreator);
    }

    class KeyedViewObjectProvider<T, K> implements ViewObjectFactory {

        private Map<Object, ViewObjectCreator<T>> creatorsByKey = new HashMap<>();
        private ItemModuleExtractor<T, K> keyGenerator = null;

        @Override
        public final ViewObject create(Object model, Context context,
                                 ActionDelegateFactory actionDelegateFactory) {
            ViewObject viewObject = null;
            try {
                T concreteModel = (T) model;
                // When an extractor is set, the null-key default is never consulted. A model whose
                // key is null or unregistered yields null.
                if (keyGenerator != null) {

                    // extract runs up to three times per call, so it has to return the same key
                    // each time.
                    if (keyGenerator.extract(concreteModel) != null &&
                            creatorsByKey.containsKey(keyGenerator.extract(concreteModel))) {
                        viewObject = creatorsByKey.get(keyGenerator.extract(concreteModel))
                                .create(concreteModel, context, actionDelegateFactory,
                                        AbstractViewObjectFactory.this);
                    }
                } else {
                    // Without an extractor there must be a null-key default. Otherwise the null
                    // lookup throws and is turned into null below.
                    viewObject = creatorsByKey.get(null).create(concreteModel, context,
                            actionDelegateFactory, AbstractViewObjectFactory.this);
                }
            } catch (Throwable e) {
                // Any Throwable, including a ClassCastException from the unchecked cast or a
                // creator failure, becomes null, which lets the fallback factory try next.
                return null;
            }

            return viewObject;
        }

        protected final void putForKey(K key, ViewObjectCreator<T> creator) {
            creatorsByKey.put(key, creator);
        }

        protected final void putDefault(ViewObjectCreator<T> creator) {
            creatorsByKey.put(null, creator);
        }
    }
}
