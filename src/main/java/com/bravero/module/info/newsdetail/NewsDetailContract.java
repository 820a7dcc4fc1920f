/*
 * Declares the operations a news-detail presenter offers, covering likes, comments, votes, the
 * gallery, content and sharing. LoadAction is an empty marker type passed to the load,
 * show-content and share calls. Only doCommentZan returns a result, as an Observable.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.Comment;
import common.utils.model.LogShareModel;
import common.utils.model.ModelBase;

import rx.Observable;

public interface NewsDetailContract {
    interface LoadAction {}
    interface NewsDetailPresenter {
        void doClickZan();

        void doLoadData(NewsDetailContract.LoadAction action);

        void GetCommentList(String gid, String url);

        void doSendComment(Comment data);

        Observable<ModelBase> doCommentZan(String gid, String cid);

        void doShowGallery(String position);

        void doOnClickPostVote(String vid);

        void doClickDelComment(String cid);

        void doShowComment(Comment comment);

        void doShowContent(LoadAction action);

        void doShare(LoadAction action, int id, LogShareModel logSharedModel);
    }
}
