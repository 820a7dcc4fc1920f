/*
 * Lists the user's messages in a collection view driven by MessageListHandler, an
 * InfoStreamPresenter subclass built in onPostInflation from the view that setContentView finds.
 * The title-bar action labelled 清空 asks for confirmation and then calls flushMessages on an IO
 * thread. Back on the main thread, it removes every listed item on success or toasts the server's
 * message on failure. Invitation messages have accept and refuse buttons that confirm and then
 * send handleInvitation with status 1 or 3, reloading from the server after any reply.
 * updateActionText shows the clear action only while the adapter holds data, and it runs after
 * each load and each removal.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.feed.SimpleListDataSource;
import com.bravero.module.wemedia.model.UserMessage;
import com.bravero.module.wemedia.activity.MessageViewFactory;
import com.bravero.router.UrlOpener;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.base.BaseActivity;

import rx.Observer;

import java.util.List;

/**
 * 我的消息
 */
@ReportName(name = "我的消息")
@RouterExport
public class MyMessageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This is the title-bar action, relabelled 清空 here. It starts the clear-all flow and is hidden
     * whenever the list is empty.
     */
    private TextView mActionView;
    private CommonCollectionView mCommonCollectionView;

    private InfoStreamPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_watch_history);
        mActionView = (TextView) findViewById(R.id.tv_action);
        mActionView.setText("清空");
        mCommonCollectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.my_message);
        // The layout's separate clear view has no role on this screen, so it is hidden.
        findViewById(R.id.tv_clear).setVisibility(View.GONE);
        mActionView.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The presenter wraps mCommonCollectionView, so it must be built after setContentView has
        // looked that view up. start() then registers the message views and button actions.
        presenter = new MessageListHandler(this, new CollectionViewDelegate(mCommonCollectionView));
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(R.id.iv_back == viewId){
            finish();
        }else if(R.id.tv_action == viewId){
            // The clear request is sent only from the confirm button. The cancel button gets a
            // null listener.
            DialogUtils.showTwoButtonDialog(this,null,"确定清空全部消息吗？","确定",view -> clearAllFromDialog(this, view),"取消",null);
        }
    }

    static void clearAllFromDialog(MyMessageActivity activity, View v){
        activity.clearAllMessage();
    }

    final void updateActionText(){
        // Reads the adapter's current data list, so call it after items are added or removed. A
        // null list and an empty list both hide the action.
        List<Object> data = mCommonCollectionView.getAdapter().getDataList();
        if(data != null && data.size() > 0){
            mActionView.setVisibility(View.VISIBLE);
        }else {
            mActionView.setVisibility(View.GONE);
        }
    }

    private void clearAllMessage(){
        // The request runs on an IO scheduler and its result is handled on the main thread, where
        // views and the list are touched. An error is only printed and the list stays as it was.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .flushMessages()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> onClearAllResult(this, it), Throwable::printStackTrace);
    }

    static void onClearAllResult(MyMessageActivity activity, ModelBase it){
        // Errno 0 means success. Every item is then removed locally through matchAll with no
        // reload, and the action is hidden because the list is now empty.
        if (it.getErrno() == 0){
            activity.presenter.deleteMatchingItems(MyMessageActivity::matchAll);
            activity.updateActionText();
            // If the adapter is left with no items, the collection view is switched to loading
            // state 3. The null checks cover a missing view, adapter or item list.
            if(activity.mCommonCollectionView != null && activity.mCommonCollectionView.getAdapter() != null
                    && activity.mCommonCollectionView.getAdapter().getItems() != null
                    && activity.mCommonCollectionView.getAdapter().getItems().size() == 0){
                activity.mCommonCollectionView.setLoadingState(3);
            }
        }else {
            ToastUtil.show(it.getErrmsg());
        }
    }

    /**
     * Accepts every view object, so deleteMatchingItems empties the whole list.
     */
    static boolean matchAll(ViewObject<?> vo){
        return true;
    }

    public void operateMedia(UserMessage userBean, int status){
        // An invitation with no data or no media id is ignored, and no request is sent.
        if (userBean == null || userBean.getData() == null ||TextUtils.isEmpty(userBean.getData().getMedia_id())){
            return;
        }
        //status 1：接受，3：拒绝
        ApiClientFactory.getApiOfType(7, WemediaApi.class).handleInvitation(userBean.getData().getMedia_id(), status+"", userBean.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                        // Status 1 toasts acceptance and any other status toasts refusal. A
                        // non-zero errno shows the server's message in either case.
                        if (status == 1){
                            if (modelBase.getErrno()==0){
                                ToastUtil.show("已经接受此邀请!");
                            }else {
                                ToastUtil.show(""+modelBase.getErrmsg());
                            }
                        }else {
                            if (modelBase.getErrno()==0){
                                ToastUtil.show("已经拒绝此邀请!");
                            }else {
                                ToastUtil.show(""+modelBase.getErrmsg());
                            }
                        }

                        // Reloads from the server whatever the errno, so the list reflects the
                        // invitation's server state. onError only prints and skips this reload.
                        presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
                    }
                });
    }

    /**
     * The message list: invitations are accepted or refused from their buttons, a message opens its
     * link, and the clear button shows while messages are listed.
     */
    static class MessageListHandler extends InfoStreamPresenter {
        /**
         * The owning activity, used for dialogs, opening URLs, sending invitation replies and
         * refreshing the clear action.
         */
        private final MyMessageActivity activity;

        MessageListHandler(MyMessageActivity activity, InfoStreamContract.InfoStreamView view) {
            super(view, SimpleListDataSource.newInstance(), null, new GroupMergeStrategy());
            this.activity = activity;
        }

        @Override
        protected void onLoadSuccess() {
            super.onLoadSuccess();
            // After every successful load, the clear action is checked again against the new data.
            activity.updateActionText();
        }

        @Override
        public void start() {
            // The placeholder layout, the view creator and both button actions are registered
            // before super.start() runs.
            view.setLayoutResource(R.layout.placeholder_layout_no_message);
            registerViewObjectCreator(UserMessage.class, MessageViewFactory.getInstance());
            registerActionById(R.id.accept, UserMessage.class, this::onMessageAction);
            registerActionById(R.id.refuse, UserMessage.class, this::onMessageAction);
            super.start();
        }

        /**
         * Both buttons route here, and actionId picks the dialog. Only the dialog's confirm button
         * calls operateMedia, with status 1 for accept or 3 for refuse.
         */
        void onMessageAction(Context context, int actionId, UserMessage model, ViewObject<?> viewObject) {
            if(actionId == R.id.accept){
                DialogUtils.showTwoButtonDialog(activity,null,"确认接受该邀请？此操作不可撤销。","接受邀请",v -> activity.operateMedia(model, 1),"取消",null);
            }else if(actionId == R.id.refuse){
                DialogUtils.showTwoButtonDialog(activity,null,"确认拒绝该邀请？拒绝后该媒体可再次邀请您入驻。此操作不可撤销。","拒绝邀请",v -> activity.operateMedia(model, 3),"取消",null);
            }
        }

        static void handleOpen(MessageListHandler owner, UserMessage message, View view) {
            // Opens the message's URL only when its data and a non-empty open_url are present.
            // Otherwise nothing happens.
            if (message != null && message.getData() != null && !TextUtils.isEmpty(message.getData().getOpen_url())) {
                UrlOpener.open(owner.activity, message.getData().getOpen_url());
            }
        }

        static void handleDelete(MessageListHandler owner, UserMessage message, View view) {
            // Matches by reference, so only view objects holding this exact message instance are
            // removed before the clear action is updated.
            owner.deleteMatchingItems(vo -> vo.getData() == message);
            owner.activity.updateActionText();
        }
    }
}
