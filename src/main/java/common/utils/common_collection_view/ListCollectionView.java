package common.utils.common_collection_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ListView form of a CollectionView: one column of view objects with a footer row, reporting
 * its scrolling to the listeners and the action.
 */
class ListCollectionView extends ListView implements CollectionView {
    private final ListViewFooterAdapter adapter;
    private final List<CommonCollectionView.CollectionListener> listeners = new ArrayList<>();
    private CommonCollectionView.CollectionAction action;

    public ListCollectionView(Context context) {
        super(context);
        adapter = new ListViewFooterAdapter(this);
        setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (action != null) {
                    CollectionActionCaller.getInstance().call(action);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (CommonCollectionView.CollectionListener listener : listeners) {
                    ListViewIntAction.getInstance().call(listener, view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (CommonCollectionView.CollectionListener listener : listeners) {
                    ListViewIntPairAction.getInstance().call(listener, view, 0, firstVisibleItem);
                }
                if (action != null) {
                    SetPairAction.getInstance().call(action, totalItemCount, firstVisibleItem + visibleItemCount - 1);
                }
            }
        });
    }

    @Override
    public void scrollTo(int position, boolean smooth) {
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            setSelection(position);
        }
    }

    @Override
    public void setAction(CommonCollectionView.CollectionAction action) {
        this.action = action;
    }

    @Override
    public void setListener(CommonCollectionView.CollectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setDataSource(CollectionItems items, boolean shareInAdapter) {
        adapter.setFooter(items, shareInAdapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getFirstVisibleItemIdx() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisibleItemIdx() {
        return getLastVisiblePosition();
    }

    @Override
    public List<ViewObject> getList() {
        return adapter.getItems();
    }

    @Override
    public FooterCapableAdapter getCommonAdapter() {
        return adapter;
    }

    @Override
    public void setSpanCount(int spanCount) {
    }

    @Override
    public View getView() {
        return this;
    }
}
