/*
 * Adapts a CollectionItems owner to Android's click listener: each click on a view is passed, with
 * that owner, to the static CollectionItems.handleClick.
 */
package common.utils.common_collection_view;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    private final CollectionItems owner;

    private ClickListener(CollectionItems owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CollectionItems owner) {
        return new ClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        CollectionItems.handleClick(owner, v);
    }
}
