/*
 * Stateless Func1 shared as a single instance, mapping each ModelBase it receives to the result of
 * InviteUtils.toInvite.
 */
package common.utils.utils;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class InviteModelMapper implements Func1 {
    private InviteModelMapper() {
    }

    private static final InviteModelMapper instance = new InviteModelMapper();


    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object modelObj) {
        return InviteUtils.toInvite((ModelBase) modelObj);
    }
}
