/*
 * Pull-to-refresh callback installed by showProgress; each pull asks the delegate's presenter for
 * a remote load, without changing the content status as ClickListener does.
 */
package common.utils.collection;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    private final CollectionViewDelegate presenterView ;

    private RefreshListener(CollectionViewDelegate presenterView ){
        this.presenterView = presenterView ;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CollectionViewDelegate presenterView){
        return new RefreshListener(presenterView);
    }
    @Override
    public void onRefresh() {
        // The presenter is read when the refresh happens, so it must already be bound by then.
        presenterView.presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
    }
}
