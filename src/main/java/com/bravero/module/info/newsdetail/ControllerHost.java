/*
 * Abstract fragment base that stores a news-detail presenter supplied from outside. getController
 * returns null until setController has been called.
 */
package com.bravero.module.info.newsdetail;

import common.utils.config.BaseFragment;

public abstract class ControllerHost extends BaseFragment {

    private NewsDetailContract.NewsDetailPresenter controller;

    public void setController(NewsDetailContract.NewsDetailPresenter controller) {
        this.controller = controller;
    }

    public NewsDetailContract.NewsDetailPresenter getController() {
        return controller;
    }
}
