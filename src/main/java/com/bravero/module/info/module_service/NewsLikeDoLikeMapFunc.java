/*
 * Mapping step that binds one request's arguments to its response. Each call casts the response to
 * ModelBase and forwards it, along with the captured service, gid, type, extra and flag, to
 * NewsLikeServiceImpl._lambda$doLikeAction$3, returning that result unchanged. create makes a new
 * instance per request because the five final values differ from one call to the next.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class NewsLikeDoLikeMapFunc implements rx.functions.Func1 {
    private final NewsLikeServiceImpl service;
    private final String gid;
    private final String type;
    private final String extra;
    private final String flag;

    private NewsLikeDoLikeMapFunc(NewsLikeServiceImpl service,
                                  String gid, String type,
                                  String extra, String flag) {
        this.service = service;
        this.gid = gid;
        this.type = type;
        this.extra = extra;
        this.flag = flag;
    }

    public static rx.functions.Func1 create(NewsLikeServiceImpl service,
                        String gid, String type,
                        String extra, String flag) {
        return new NewsLikeDoLikeMapFunc(service, gid, type, extra, flag);
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$doLikeAction$3(service, gid, type, extra, flag, (ModelBase) o);
    }
}
