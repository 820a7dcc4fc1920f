/*
 * Process-wide view object factory whose single instance backs FallbackViewObjectFactory when a
 * local factory creates nothing; the public overrides expose registration.
 */
package com.bravero.common_recyclerview_adapter.d;

public class ViewObjectRegistry extends AbstractViewObjectFactory {

    private ViewObjectRegistry() {
    }

    public static ViewObjectRegistry getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public <T, K> void addKeyedCreator(Class<T> modelClass, ItemModuleExtractor<T, K> extractor, K key, ViewObjectCreator<T> handler) {
        super.addKeyedCreator(modelClass, extractor, key, handler);
    }

    @Override
    public <T> void addCreator(Class<T> modelClass, ViewObjectCreator<T> handler) {
        super.addCreator(modelClass, handler);
    }

    /**
     * Initialized on the first getInstance call, creating the instance once.
     */
    private static class InstanceHolder {
        private static ViewObjectRegistry instance = new ViewObjectRegistry();
    }
}
