package com.bravero.common_recyclerview_adapter.view_object;

/**
 * The adapter side a view object talks to: it registers the view objects that want lifecycle events.
 */
public interface AdapterAwareViewObject {
    void addLifecycleObserver(ViewObject viewObject);

    void removeLifecycleObserver(ViewObject viewObject);

    int getSpanCount();
}
