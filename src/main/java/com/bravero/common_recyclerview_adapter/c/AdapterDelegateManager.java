package com.bravero.common_recyclerview_adapter.c;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravero.common_recyclerview_adapter.adapter_delegate.AdapterDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages AdapterDelegates, assigning a ViewType to each {@link ViewObject} class.
 */
public class AdapterDelegateManager {

    /**
     * Automatic view types start at 1, leaving -1 for "no delegate" in getItemViewType. Explicit
     * types passed to addDelegate(int, ...) share these maps, so reusing a number remaps it to the
     * new class.
     */
    private int nextViewType = 1;

    private Map<Class, AdapterDelegate> delegates = new HashMap<>();
    private Map<Integer, Class> viewTypeToClass = new HashMap<>();
    private Map<Class, Integer> classToViewType = new HashMap<>();

    /**
     * Adds an {@link AdapterDelegate} to this {@link AdapterDelegateManager}. The ViewType will be
     * added automatically.
     *
     * @param viewObjectClass The class of the view objects handled by the delegate
     * @param delegate The {@link AdapterDelegate} to be added
     * @return self
     */
    protected AdapterDelegateManager addDelegate(Class viewObjectClass, AdapterDelegate delegate) {
        // The first delegate registered for a class wins. Later calls for that class are ignored
        // and use no view type number.
        if(!delegates.containsKey(viewObjectClass)) {
            return addDelegate(nextViewType++, viewObjectClass, delegate);
        }

        return this;
    }

    /**
     * Adds an {@link AdapterDelegate} to this {@link AdapterDelegateManager}.
     *
     * @param viewType The ViewType used for the {@link AdapterDelegate}
     * @param clazz The class of the view objects handled by the delegate
     * @param delegate The {@link AdapterDelegate} to be added
     * @return self
     */
    protected AdapterDelegateManager addDelegate(int viewType, Class clazz, AdapterDelegate delegate) {
        // These three maps must stay in step. Putting an existing class or view type overwrites
        // its entry.
        delegates.put(clazz, delegate);
        viewTypeToClass.put(viewType, clazz);
        classToViewType.put(clazz, viewType);
        return this;
    }

    protected boolean hasDelegate(Class<? extends ViewObject> clazz){
        return delegates.containsKey(clazz);
    }

    /**
     * Registers the delegate supplied by the view object itself, keyed by its exact runtime class,
     * so each class is registered once on first sight.
     */
    public boolean ensureDelegate(ViewObject viewObject){
        if(hasDelegate(viewObject.getClass()))
            return true;

        addDelegate(viewObject.getClass(), viewObject.getAdapterDelegate());
        return hasDelegate(viewObject.getClass());
    }

    /**
     * Returns an int to be used as ViewType for the {@link RecyclerView.Adapter} for the item
     * in the datasource at position "position". If no {@link AdapterDelegate} is added for the
     * class of that item, -1 is returned.
     *
     * This is used in {@link RecyclerView.Adapter#getItemViewType(int)}.
     *
     * @param items DataSource of the {@link RecyclerView.Adapter}
     * @param position Position in the DataSource to check for
     * @return int viewType to be used by the {@link RecyclerView.Adapter}
     */
    public int getItemViewType(List<ViewObject> items, int position) {
        // Lookup is by exact class, with no superclass fallback. For example, if class A is
        // registered first and class B second, A gets 1, B gets 2, and anything else gets -1.
        return !delegates.containsKey(items.get(position).getClass()) ? -1 : classToViewType.get(items.get(position).getClass());
    }

    /**
     * This function calls
     * {@link AdapterDelegate#createViewHolder(ViewGroup)}
     * on the {@link AdapterDelegate} which is responsible to handle that ViewType, e.g.
     * it was previously added via {@link AdapterDelegateManager#addDelegate(int, Class, AdapterDelegate)}.
     *
     * This is used in {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)} to inflate
     * the correct layout for the given viewType
     *
     * @param parent Parent used to inflate the layout
     * @param viewType Int viewType set by your {@link AdapterDelegate}
     * @return ViewHolder returned by the {@link AdapterDelegate} that was responsible
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type, such as -1, maps to a null class and then to a null delegate,
        // which raises the exception below.
        AdapterDelegate delegate = delegates.get(viewTypeToClass.get(viewType));
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }

        RecyclerView.ViewHolder vh = delegate.createViewHolder(parent);
        if (vh == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType =" + viewType + " is null!");
        }

        return vh;
    }

    /**
     * This function calls
     * {@link AdapterDelegate#bindItem(List, int, RecyclerView.ViewHolder)}
     * on the {@link AdapterDelegate} which is responsible to handle the ViewType returned
     * by {@link AdapterDelegateManager#getItemViewType(List, int)} at the given position, e.g.
     * the {@link AdapterDelegate} that was added
     * via {@link AdapterDelegateManager#addDelegate(int, Class, AdapterDelegate)}.
     *
     * This is used in {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
     * to get the correct {@link AdapterDelegate} that is responsible to bind the ViewHolder
     * returned by {@link AdapterDelegate#createViewHolder(ViewGroup)}.
     *
     * @param items DataSource of the {@link RecyclerView.Adapter}
     * @param position Position of the item whose data should be bound
     * @param viewHolder The ViewHolder which should be bound
     */
    public void onBindViewHolder(List<ViewObject> items, int position, RecyclerView.ViewHolder viewHolder) {
        // The view type is recomputed from the item rather than taken from the holder. The error
        // message reports the holder's type instead.
        int viewType = getItemViewType(items, position);
        AdapterDelegate delegate = delegates.get(viewTypeToClass.get(viewType));
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewHolder.getItemViewType());
        }

        delegate.bindItem(items, position, viewHolder);
    }
}
