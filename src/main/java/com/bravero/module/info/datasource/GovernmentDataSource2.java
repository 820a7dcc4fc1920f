/*
 * Fetches the channel groups for one governmentId, labels every channel with its group's trimmed
 * name, and emits the groups as one Pair keyed 2. Only loadPage makes a request, and loadFirstPage
 * returns null.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.model.MatrixResult;

import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.util.List;

public class GovernmentDataSource2 implements InfoStreamDataSource {
    private String governmentId;

    public GovernmentDataSource2(String governmentId) {
        this.governmentId = governmentId;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        // The request is subscribed on the io scheduler. Labeling happens before wrapping, so
        // subscribers receive channels that are already tagged.
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getMatrix(governmentId).subscribeOn(rx.schedulers.Schedulers.io()).map(GovernmentModelDataExtractor.getInstance()).filter(GovernmentNonNullFilter.getInstance()).doOnNext(GovernmentChannelGroupConsumer.create(this)).map(GovernmentPairWrapper.getInstance());
    }

    /**
     * For example, a group named " News " with two channels sets both of them to "News". Groups
     * whose members ActivityUtil.isEmpty reports as empty are skipped.
     */
    final void applyChannelGroupNames(List<MatrixResult> matrixResults) {
        for (MatrixResult matrix : matrixResults) {
            List<ChannelModel> members = matrix.getMembers();
            if (ActivityUtil.isEmpty(members)) {
                continue;
            }
            for (ChannelModel channel : members) {
                // A null group name on a group that has members throws here. Because this runs
                // inside doOnNext, the load ends in onError.
                channel.setInWhichGroup(matrix.getGroup_name().trim());
            }
        }
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return null;
    }

    @Override
    public boolean accepts(Object key) {
        return false;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }
}
