/*
 * Base for news detail fragments: it stores the presenter handed to setController, returns it from
 * getController, and gives empty bodies for every view callback, so a subclass overrides only the
 * ones it uses.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.model.NewsDetail;

import common.utils.config.BaseFragment;
import common.utils.model.Comment;

public abstract class NewsDetailViewBase extends BaseFragment implements NewsDetailContract.LoadAction {

    /**
     * Null until setController runs; NewsDetailFragment's retry click calls getController()
     * without a null check.
     */
    private NewsDetailContract.NewsDetailPresenter controller;

    public void setController(NewsDetailContract.NewsDetailPresenter controller) {
        this.controller = controller;
    }

    public NewsDetailContract.NewsDetailPresenter getController() {
        return controller;
    }

    public void changeFontSize(int lev) {
    }

    public void updateComment(Comment comment) {
    }

    public void onNewsDetailLoaded(NewsDetail newsDetail){}

    public void showLoading(){}

    public void showError(){}

    public void showPlaceholder(){}

    public void onReload(){}

    public void registerStatsEvent(){}

    public void onRefresh(){

    }

    public void updateLikeCount(int liked){
    }

    public void deleteComment(String json){
    }

    public void postVote(String json){
    }

    public void onHide(){

    }

    public void onPageEnd(){
    }


    public void onNewsTypeChanged(String newsType){
    }

    public void callJsCallback(String callback, String json){

    }


}
