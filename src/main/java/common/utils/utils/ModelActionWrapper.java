package common.utils.utils;

import common.utils.model.ModelBase;

import d.c.c_2;

final class ModelActionWrapper implements c_2 {

    private final c_2 action;

    public static c_2 create(c_2 action) {
        return new ModelActionWrapper(action);
    }

    private ModelActionWrapper(c_2 action) {
        this.action = action;
    }

    @Override
    public void call(Object modelObj) {
        InviteUtils.createJavaAction(action, (ModelBase) modelObj);
    }
}
