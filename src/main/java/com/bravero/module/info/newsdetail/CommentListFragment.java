/*
 * Shows the full comment list for one article, whose URL comes from the fragment arguments.
 * onAttach reads the URL, and onCreateView inflates the layout, registers with the event bus and
 * builds a CommentStreamAdapter over a comment data source for that URL; onDestroyView undoes
 * both. New replies are either inserted locally by addSubComment or picked up by a full remote
 * reload. likeComment sends a like request whose subscription ends with the fragment's lifecycle.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.DeviceId;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.datasource.CommentDataSource;

import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.model.Comment;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.BTimeNestedScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@ReportName(name = "新闻全部评论")
public class CommentListFragment extends ControllerHost implements BTimeNestedScrollView.OnScrollStateListener {

    CommonCollectionView collectionView;
    /**
     * Stays empty when there are no arguments; it is passed to the data source and, once encoded,
     * to the like request.
     */
    private String url = "";
    private InfoStreamContract.ListPresenter streamPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onAttach runs before onCreateView, so setupList already sees this URL.
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View viewGroup = inflater.inflate(AppResources.LayoutRes.fragment_news_comment, container, false);
        collectionView = (CommonCollectionView) viewGroup.findViewById(AppResources.IdRes.collection_view);
        // Paired with the unregister in onDestroyView, so each created view registers once and
        // unregisters once.
        QEventBus.getEventBus().register(this);
        setupList();
        return viewGroup;
    }

    public void setupList() {
        // collectionView must already be bound here, because the adapter's start() sets the empty
        // view on it through the fragment.
        streamPresenter = new CommentStreamAdapter(this, new CollectionViewDelegate(collectionView), CommentDataSource.create("", url, ""), null, new GroupMergeStrategy());
        streamPresenter.start();
        collectionView.setEmptyViewClickListener(VideoShareClickListener.create(this));
    }

    // Click on the empty placeholder opens the comment composer.
    static void onEmptyViewClick(CommentListFragment fragment, View view) {
        QHStatAgent.onEvent(fragment.getContext(), "detail_comment_foot");
        fragment.getController().doSendComment(null);
    }

    @Override
    public void onDestroyView() {
        QEventBus.getEventBus().unregister(this);
        // Still null if onCreateView never ran.
        if (streamPresenter != null) {
            streamPresenter.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(NestedScrollView v, int state) {

    }

    public void onCommentAdded(Comment cmt) {
        reloadComments(cmt);
    }

    public void addSubComment(Comment cmt) {
        if (cmt == null || collectionView == null) {
            return;
        }
        // Edits the adapter's own list in place, then refreshes once after the loop.
        List<Object> list = collectionView.getAdapter().getDataList();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof Comment)) {
                continue;
            }
            Comment comment = (Comment) list.get(i);
            // Set for every Comment seen, not only a match, so the refresh below runs whenever the
            // list holds any Comment.
            index = i;
            // Matches on parent id, and every matching item gets the reply; for example, a reply
            // with pid 42 goes into the item whose id is 42.
            if (comment != null && !TextUtils.isEmpty(comment.getId()) && comment.getId().equals(cmt.getPid())) {
                if (comment.getSub_comment() != null) {
                    // Inserted at position 0 so the newest reply comes first.
                    comment.getSub_comment().add(0, cmt);
                } else {
                    List<Comment> subcmt = new ArrayList<>();
                    subcmt.add(cmt);
                    comment.setSub_comment(subcmt);
                }
            }
        }
        if (index != -1) {
            collectionView.getAdapter().notifyDataSetChanged();
        }
    }


    /** The like shows at once on the item; the server's answer is not used. */
    static void handleResult(ModelBase result) {
    }

    public void reloadComments(Comment comment) {
        // The passed comment is not read; the whole list is fetched again from the remote source,
        // which needs setupList to have created streamPresenter.
        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
    }

    final void likeComment(Comment comment) {
        String uid = DeviceId.getDeviceId();
        String encodedUrl = url;
        // If encoding throws, the raw URL is sent instead.
        try {
            encodedUrl = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionLogger.logComment(comment.getGid(), "", comment.getId(), comment.getUid(), 2);
        // The request runs on the io scheduler and results arrive on the main thread;
        // bindToLifecycle ends the subscription when the fragment's lifecycle does.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .likeComment(comment.getGid(), encodedUrl, comment.getId(), uid, comment.getUid())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(RouterOpenAction.getInstance(), ReplyErrorHandler.getInstance());
    }

}
