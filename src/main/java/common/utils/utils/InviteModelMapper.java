package common.utils.utils;

import common.utils.model.ModelBase;

import d.c.o;

final class InviteModelMapper implements o {
    private InviteModelMapper() {
    }

    private static final InviteModelMapper instance = new InviteModelMapper();


    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object modelObj) {
        return InviteUtils.toInvite((ModelBase) modelObj);
    }
}
