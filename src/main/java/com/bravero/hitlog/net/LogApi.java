package com.bravero.hitlog.net;

import c.c.c_2;
import c.c.e;
import c.c.o;
import c.c.x;

import com.bravero.hitlog.model.UploadResponse;

import d.e_2;

public interface LogApi {
    @e
    @o
    e_2<UploadResponse> upload(
            @x String url,
            @c_2(a = "content") String data
    );
}
