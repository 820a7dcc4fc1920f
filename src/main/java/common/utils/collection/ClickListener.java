/*
 * Error-view click handler that asks the delegate's presenter for a remote load and sets content
 * status 0, which setContentStatus turns into loading state 0.
 */
package common.utils.collection;

import android.view.View;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class ClickListener implements View.OnClickListener{
    private final CollectionViewDelegate presenterView ;

    private ClickListener(CollectionViewDelegate presenterView ){
        this.presenterView = presenterView ;
    }

    public static View.OnClickListener create(CollectionViewDelegate presenterView){
        return new ClickListener(presenterView);
    }

    @Override
    public void onClick(View view) {
        // The presenter field is read at click time, so it must be bound through setPresenter
        // before the error view can be clicked.
        presenterView.presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
        presenterView.setContentStatus(0);
    }
}
