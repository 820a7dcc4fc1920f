/*
 * Shows an information stream for one live topic, built from the fragment arguments "topic_id" and
 * "type". The inner presenter feeds both values to InfoStreamSource.create and merges items with a
 * GroupMergeStrategy. Between start() and stop() it is registered on the event bus and listens for
 * account changes. A login success or failure forces a refresh, so the list reloads for the new
 * account state.
 */
package com.bravero.module.live.live_topic_list;

import android.os.Bundle;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.live.information_stream.datasource.InfoStreamSource;

import common.utils.collection.BaseCollectionFragment;
import common.utils.eventbus.QEventBus;

public class LiveTopicListFragment extends BaseCollectionFragment {

    private String topicId;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null or this throws; a missing key leaves the field null.
        // Both fields must be set before createPresenter runs, because the presenter reads them
        // when it is built.
        topicId = getArguments().getString("topic_id");
        type = getArguments().getString("type");
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        return new LiveTopicListPresenter(view,topicId);
    }


    /**
     * As a non-static inner class it reads the outer fragment's type field, not a copy.
     */
    class LiveTopicListPresenter extends InfoStreamPresenter {

        /**
         * Only onLoginSuccess and onLoginFailed react; every other account or share callback does
         * nothing.
         */
        private AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
            @Override
            public void onLoginSuccess(int type) {
                // Passing true to refresh is the same call for success and failure, so the list
                // reloads whatever the login outcome.
                refresh(true);
            }

            @Override
            public void onLoginCancel() {

            }

            @Override
            public void onLoginFailed(int type) {
                refresh(true);
            }

            @Override
            public void onLogout() {

            }

            @Override
            public void uninstalled(int type) {

            }

            @Override
            public void onBindSuccess(int type, ModelBase<User> userModelBase) {

            }

            @Override
            public void onBindFailed(int type) {

            }

            @Override
            public void onUnregisterAccount() {

            }

            @Override
            public void onShareSuccess(int type) {

            }

            @Override
            public void onShareFailed(int type) {

            }

            @Override
            public void onShareCancel() {

            }
        };

        public LiveTopicListPresenter(InfoStreamContract.CompleteView view, String id) {
            // Here type is the fragment's field, since the constructor's only parameter is id. No
            // second source is passed (null).
            super(view, InfoStreamSource.create(id,type), null, new GroupMergeStrategy());
        }

        @Override
        public void start() {
            // Registration comes before super.start(), so events and login changes raised during
            // the first load are already received.
            QEventBus.getEventBus().register(this);
            AccountManager.addListener(accountListener );
            super.start();
        }

        @Override
        public void stop() {
            // Undoes exactly what start() registered; a start() call without a matching stop()
            // leaves the listener attached.
            QEventBus.getEventBus().unregister(this);
            AccountManager.removeListener(accountListener);
            super.stop();
        }
    }
}
