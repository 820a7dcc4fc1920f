/*
 * Fragment base that inflates a layout holding a CommonCollectionView, wraps that view in a
 * CollectionViewDelegate, asks the subclass to build a list presenter around the delegate, and
 * starts it. Setup runs either in onCreateView or in lazyLoad, chosen by the lazy flag, so
 * setLazyLoad has to be called before the view is created. The presenter is stopped when the view
 * is destroyed, and goRefresh forwards refresh requests to it.
 */
package common.utils.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base.R;
import com.bravero.info_stream_architecture.InfoStreamContract;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;

public abstract class BaseCollectionFragment extends BaseFragment{
    private InfoStreamContract.ListPresenter presenter;
    private boolean isLazyLoad = false;
    private CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_normal_content_fragment_layout,container,false);
        recyclerViewWrapper = (CommonCollectionView) view.findViewById(R.id.collection_view);

        // With lazy loading off, the presenter starts as soon as the view exists; turning the flag
        // on after this point has no effect because init has already run.
        if(!isLazyLoad) {
            init();
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if(isLazyLoad) {
            init();
        }
    }

    protected void init() {
        // The delegate wraps the view looked up in onCreateView, so init depends on that lookup
        // having happened first.
        presenter = createPresenter(new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }


    /**
     * 创建presenter
     */
    public abstract InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView delegate);

    /**
     * 设置懒加载,若不想使用懒加载无需调用此方法
     */
    public void setLazyLoad(boolean lazyLoad) {
        isLazyLoad = lazyLoad;
    }

    /**
     * 获取presenter
     */
    public InfoStreamContract.ListPresenter getPresenter() {
        return presenter;
    }

    /**
     * 获取recycleView
     */
    public CommonCollectionView getRecyclerViewWrapper() {
        return recyclerViewWrapper;
    }

    @Override
    public void onDestroyView() {
        // The presenter is still null if lazy loading was enabled and lazyLoad never ran, hence
        // the check.
        if(presenter != null){
            presenter.stop();
        }
        super.onDestroyView();
    }

    /**
     * 刷新列表
     */
    public void goRefresh(boolean forceRefresh) {
        // Calls made before init has run are dropped silently.
        if(presenter != null) {
            presenter.refresh(forceRefresh);
        }
    }
}
