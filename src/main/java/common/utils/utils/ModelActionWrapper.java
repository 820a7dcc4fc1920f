/*
 * Wraps a raw Action1 so each received object is cast to ModelBase and handed, with the wrapped
 * action, to InviteUtils.createJavaAction; create is the only way to build one.
 */
package common.utils.utils;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class ModelActionWrapper implements Action1 {

    private final Action1 action;

    public static Action1 create(Action1 action) {
        return new ModelActionWrapper(action);
    }

    private ModelActionWrapper(Action1 action) {
        this.action = action;
    }

    @Override
    public void call(Object modelObj) {
        InviteUtils.createJavaAction(action, (ModelBase) modelObj);
    }
}
