package common.utils.common_collection_view;

import android.view.View;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/**
 * The adapter a CommonCollectionView shows its view objects with: the list operations its callers
 * use, and one footer row (at the top or the bottom) that is not part of the data.
 */
public interface FooterCapableAdapter {

    void setFooter(View footerView, boolean top);

    boolean hasFooter();

    /** The number of data rows, without the footer. */
    int getDataItemCount();

    void setViewObjects(List<ViewObject> viewObjects, boolean isUpdateDiff);

    void insertViewObjects(int position, List<ViewObject> viewObjects, boolean animation);

    int removeViewObject(ViewObject viewObject);

    int removeItem(ViewObject viewObject);

    ViewObject findViewObject(ViewObjectMatcher matcher);

    List<ViewObject> getViewObjects();

    List<ViewObject> getItems();

    List<Object> getDataList();

    void onResume();

    void onPause();

    void notifyDataSetChanged();
}
