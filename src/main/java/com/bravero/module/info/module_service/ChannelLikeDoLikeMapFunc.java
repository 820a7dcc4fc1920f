/*
 * Mapping step that carries one request's arguments into its response handling. Each call casts
 * the response to ModelBase and forwards it, with the captured service, gid, type, extra and flag,
 * to ChannelLikeService._lambda$doLikeAction$2, returning that result unchanged. A fresh instance
 * comes from create for each request, since the five captured values change from call to call and
 * the fields are final.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ChannelLikeDoLikeMapFunc implements rx.functions.Func1 {
    private final ChannelLikeService service;
    private final String gid;
    private final String type;
    private final String extra;
    private final String flag;

    private ChannelLikeDoLikeMapFunc(ChannelLikeService service,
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
        return new ChannelLikeDoLikeMapFunc(service, gid, type, extra, flag);
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeAction$2(service, gid, type, extra, flag, (ModelBase) o);
    }
}
