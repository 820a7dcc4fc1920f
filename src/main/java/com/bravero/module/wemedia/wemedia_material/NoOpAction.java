package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless and shared. It is used where emitted items need no handling and the work is done by
 * VideoUploadAction instead.
 */
final class NoOpAction implements d.c.c_2 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        // no-op
    }
}
