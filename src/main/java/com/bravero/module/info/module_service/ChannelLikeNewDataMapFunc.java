/*
 * Mapping step that binds one request's arguments to its response. Each call casts the response to
 * ModelBase and passes it, together with the captured service, gid, type, extra and flag, to
 * ChannelLikeService._lambda$doLikeActionNew$5, returning that result as is. create builds a new
 * instance per request because these five final values differ between calls.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ChannelLikeNewDataMapFunc implements rx.functions.Func1 {
    private final ChannelLikeService service;
    private final String gid;
    private final String type;
    private final String extra;
    private final String flag;

    private ChannelLikeNewDataMapFunc(ChannelLikeService service,
                                      String gid, String type,
                                      String extra, String flag) {
        this.service = service;
        this.gid = gid;
        this.type = type;
        this.extra = extra;
        this.flag = flag;
    }

    public static rx.functions.Func1 create(ChannelLikeService service,
                        String gid, String type,
                        String extra, String flag) {
        return new ChannelLikeNewDataMapFunc(service, gid, type, extra, flag);
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeActionNew$5(service, gid, type, extra, flag, (ModelBase) o);
    }
}
