/*
 * Three-argument callback with one shared, stateless instance. It casts the first argument to a
 * NewsLikeListener and passes the other two, cast to String, to onNewsLikeChanged.
 */
package com.bravero.module.info.module_service;

import common.service_interface.INewsLikeService;

final class NewsLikeStatusAction implements rx.functions.Action3 {
    private static final NewsLikeStatusAction instance = new NewsLikeStatusAction();

    private NewsLikeStatusAction() {
    }

    public static rx.functions.Action3 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2, Object o3) {
        ((INewsLikeService.NewsLikeListener) o).onNewsLikeChanged((String) o2, (String) o3);
    }
}
