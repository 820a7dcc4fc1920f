/*
 * Wraps the list adapter so a ListView shows one extra footer row, either before or after the data
 * rows. Each position-based call first asks getItemViewType whether the position is the footer; if
 * so it answers with the footer view, a null item or id 0. Otherwise it subtracts one when the
 * footer sits at the top and delegates to the base adapter. getCount adds one while a footer view
 * is set, and getDataItemCount counts data rows alone.
 */
package common.utils.common_collection_view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravero.common_recyclerview_adapter.ListViewAdapter;
import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.c.AdapterDelegateManager;

import java.util.List;

/**
 * Adds footer capabilities to the base one.
 */
 class ListViewFooterAdapter extends ListViewAdapter implements FooterCapableAdapter {
    private boolean footerAtTop = false;
    private View footerView = null;
    /**
     * View type reported for the footer position; it must differ from every type the base adapter
     * returns for data rows, or a data row would be treated as the footer.
     */
    private int footerViewType = 254;

    public ListViewFooterAdapter(ListView listView) {
        this(listView, null);
    }

    public ListViewFooterAdapter(ListView listView, AdapterDelegateManager adapterDelegatesManager) {
        super(listView, 255, adapterDelegatesManager);
    }

    @Override
    public Object getItem(int position) {
        if (this.getItemViewType(position) == footerViewType) {
            return null;
        }

        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        return super.getItem(position - offset);
    }

    @Override
    public long getItemId(int position) {
        if (this.getItemViewType(position) == footerViewType) {
            return 0;
        }

        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        return super.getItemId(position - offset);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.getItemViewType(position) == footerViewType) {
            return this.footerView;
        }

        int offset = (footerView != null && footerAtTop) ? 1 : 0;

        return super.getView(position - offset, convertView, parent);
    }

    @Override
    public int getCount() {
        int count = super.getCount();

        // Add extra footer
        if (footerView != null) {
            ++count;
        }

        return count;
    }

    /**
     * With three data rows and a bottom footer, position 3 equals super.getCount() and is the
     * footer; with a top footer, position 0 is the footer and position 2 maps to data row 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Check if the view should be the footer in case it is at the top
        if (footerView != null && footerAtTop && position == 0) {
            return footerViewType;
        }

        // Check if the view should be the footer in case it is at the bottom
        if (footerView != null && !footerAtTop && position == super.getCount()) {
            return footerViewType;
        }

        // Correct value if footer at top
        if (footerView != null && footerAtTop) {
            --position;
        }

        // Get the value from the base adapter
        return super.getItemViewType(position);
    }

    /**
     * Passing null removes the footer, and the flag decides whether data positions shift by one.
     */
    public void setFooter(View view, boolean withTopFooter) {
        this.footerView = view;
        this.footerAtTop = withTopFooter;
    }

    @Override
    public int getDataItemCount() {
        return super.getCount();
    }

    @Override
    public boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public void setViewObjects(List<ViewObject> viewObjects, boolean isUpdateDiff) {
        setItems(viewObjects);
    }

    @Override
    public void insertViewObjects(int position, List<ViewObject> viewObjects, boolean animation) {
        // The animation flag is ignored; insertAll always receives true.
        insertAll(position, viewObjects, true);
    }

    @Override
    public int removeViewObject(ViewObject viewObject) {
        return removeItem(viewObject);
    }

    /**
     * Returns the first matching item in list order, or null when none matches or the list is
     * empty.
     */
    @Override
    public ViewObject findViewObject(ViewObjectMatcher matcher) {
        for (ViewObject viewObject : getItems()) {
            if (matcher.matches(viewObject)) {
                return viewObject;
            }
        }
        return null;
    }

    @Override
    public List<ViewObject> getViewObjects() {
        return getItems();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
