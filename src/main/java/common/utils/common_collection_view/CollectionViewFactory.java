package common.utils.common_collection_view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bravero.base.R;

/**
 * Factory class for creating {@link CollectionView}'s.
 */
 class CollectionViewFactory {
    /**
     * Creates a {@link CollectionView} according to the type.
     * @param type The type of the {@link CollectionView}.
     * @param context The context.
     * @return The created {@link CollectionView}.
     */
    public static CollectionView create(int type, Context context) {
        CollectionView targetView;

        // Create the correct type
        switch (type) {
            case 0:
                // The layout's root must be a RecyclerViewCollection, or the cast throws
                // ClassCastException. It is inflated with no parent.
                targetView = (RecyclerViewCollection) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recycler_collection_view, null);
                break;
            case 1:
                targetView = new ListCollectionView(context);
                break;
            // Only types 0 and 1 are accepted.
            default:
                // Throw error
                throw new IllegalArgumentException("Invalid collection view type!");
        }

        return targetView;
    }
}
