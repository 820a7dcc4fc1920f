/*
 * A side step in GovernmentDataSource2.loadPage that hands the group list to the owner's
 * applyChannelGroupNames before the list is wrapped. Each instance holds its owner, so create
 * makes a new one for each load.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.MatrixResult;

import rx.functions.Action1;

import java.util.List;

/*package*/ final class GovernmentChannelGroupConsumer implements Action1<List<MatrixResult>> {
    private final GovernmentDataSource2 owner;

    private GovernmentChannelGroupConsumer(GovernmentDataSource2 owner) {
        this.owner = owner;
    }

    public static Action1<List<MatrixResult>> create(GovernmentDataSource2 owner) {
        return new GovernmentChannelGroupConsumer(owner);
    }

    @Override
    public void call(List<MatrixResult> listModelBase) {
        owner.applyChannelGroupNames(listModelBase);
    }
}
