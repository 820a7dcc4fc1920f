package common.utils.utils;

import com.bravero.account.user.Invite;

import common.utils.model.ModelBase;

import d.c.c_2;
import d.c.d_2;

final class InviteModelAction implements c_2 {
    private final d_2 action;
    private final Invite invite;

    private InviteModelAction(d_2 action, Invite invite) {
        this.action = action;
        this.invite = invite;
    }

    public static c_2 create(d_2 action, Invite invite) {
        return new InviteModelAction(action, invite);
    }

    @Override
    public void call(Object modelObj) {
        InviteUtils.onInviteModel(action, invite, (ModelBase) modelObj);
    }
}
