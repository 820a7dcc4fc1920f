/*
 * Callback for the share window's like/dislike control that stores the chosen dislike-state string
 * on the news model, rebinds that model to its view object and asks the view to refresh.
 */
package common.utils.list_components;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

class LikeStateAction implements rx.functions.Action1 {
    private final RefactorNewsItemModel model;
    private final ViewObject viewObject;

    public LikeStateAction(RefactorNewsItemModel model, ViewObject viewObject) {
        this.model = model;
        this.viewObject = viewObject;
    }

    public static LikeStateAction create(RefactorNewsItemModel model, ViewObject viewObject) {
        return new LikeStateAction(model, viewObject);
    }

    @Override
    public void call(Object o) {
        // A non-String argument fails this cast with ClassCastException.
        String dislikeState = (String) o;
        model.setDislike_state(dislikeState);
        viewObject.setData(model);
        viewObject.notifyChanged();
    }
}
