package common.utils.view;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;

/** Binds a list presenter to a CommonCollectionView (a CollectionViewDelegate). */
public class CollectionViewBinder extends CollectionViewDelegate {

    public CollectionViewBinder(CommonCollectionView collectionView) {
        super(collectionView);
    }
}
