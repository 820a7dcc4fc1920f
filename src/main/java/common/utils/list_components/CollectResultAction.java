/*
 * Handles the server reply to an add-collect request: on success it shows the success toast, sets
 * the item's collect flag to 1 and schedules AddCacheAction for the same gid.
 */
package common.utils.list_components;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.resources.AppResources;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

class CollectResultAction implements rx.functions.Action1 {
    private final RefactorNewsItemModel model;
    private final String gid;

    public CollectResultAction(RefactorNewsItemModel model, String gid) {
        this.model = model;
        this.gid = gid;
    }

    public static CollectResultAction create(RefactorNewsItemModel model, String gid) {
        return new CollectResultAction(model, gid);
    }

    @Override
    public void call(Object o) {
        ModelBase response = (ModelBase) o;
        // Only errno 0 counts as success; any other code shows the failure toast and keeps the
        // model's previous flag.
        if (response.getErrno() == 0) {
            ToastUtil.showResource(AppResources.AppStringResources.collect_success);
            model.getData().setIsCollect(1);
            // The cache update is posted to the main-thread scheduler as its own task rather than
            // run inline.
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(AddCacheAction.create(gid));
        } else {
            ToastUtil.showResource(AppResources.AppStringResources.collect_fail);
        }
    }
}
