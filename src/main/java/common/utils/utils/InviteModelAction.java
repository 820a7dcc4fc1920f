/*
 * Action1 that casts each received object to ModelBase and passes it, with the stored Action2 and
 * Invite, to InviteUtils.onInviteModel; a value that is not a ModelBase throws ClassCastException.
 */
package common.utils.utils;

import com.bravero.account.user.Invite;

import common.utils.model.ModelBase;

import rx.functions.Action1;
import rx.functions.Action2;

final class InviteModelAction implements Action1 {
    private final Action2 action;
    private final Invite invite;

    private InviteModelAction(Action2 action, Invite invite) {
        this.action = action;
        this.invite = invite;
    }

    public static Action1 create(Action2 action, Invite invite) {
        return new InviteModelAction(action, invite);
    }

    @Override
    public void call(Object modelObj) {
        InviteUtils.onInviteModel(action, invite, (ModelBase) modelObj);
    }
}
