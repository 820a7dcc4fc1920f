package common.utils.common_collection_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView form of a CollectionView: a grid of view objects (one column unless
 * setSpanCount says more) with a footer row, reporting its scrolling to the listeners and the
 * action.
 */
class RecyclerViewCollection extends RecyclerView implements CollectionView {
    private final FooterRecyclerViewAdapter adapter;
    private final SpanGridLayoutManager layoutManager;
    private final List<CommonCollectionView.CollectionListener> listeners = new ArrayList<>();
    private CommonCollectionView.CollectionAction action;
    private RecyclerView.ItemDecoration columnDecoration;

    public RecyclerViewCollection(Context context) {
        this(context, null);
    }

    public RecyclerViewCollection(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new FooterRecyclerViewAdapter(this);
        layoutManager = new SpanGridLayoutManager(context, 1, adapter);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (action != null) {
                    CollectionActionCaller.getInstance().call(action);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (action != null) {
                    SpanChangeAction.getInstance().call(action, positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (action != null) {
                    RangeChangeAction.getInstance().call(action, positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (action != null) {
                    RangeChangeAltAction.getInstance().call(action, positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (action != null) {
                    TripleIntAction.getInstance().call(action, fromPosition, toPosition, itemCount);
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                for (CommonCollectionView.CollectionListener listener : listeners) {
                    ItemPositionAction.getInstance().call(listener, recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                for (CommonCollectionView.CollectionListener listener : listeners) {
                    ItemClickAction.getInstance().call(listener, recyclerView, dx, dy);
                }
                if (action != null) {
                    SetPairAction.getInstance().call(action, adapter.getItemCount(), getLastVisibleItemIdx());
                }
            }
        });
    }

    @Override
    public void scrollTo(int position, boolean smooth) {
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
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
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisibleItemIdx() {
        return layoutManager.findLastVisibleItemPosition();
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
        layoutManager.setSpanCount(spanCount);
        if (columnDecoration != null) {
            removeItemDecoration(columnDecoration);
        }
        columnDecoration = new MultiColumnItemDecoration(adapter, spanCount);
        addItemDecoration(columnDecoration);
    }

    @Override
    public View getView() {
        return this;
    }
}
