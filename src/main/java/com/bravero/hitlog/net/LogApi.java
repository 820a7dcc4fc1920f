package com.bravero.hitlog.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.bravero.hitlog.model.UploadResponse;

import rx.Observable;

public interface LogApi {
    @FormUrlEncoded
    @POST
    Observable<UploadResponse> upload(
            @Url String url,
            @Field("content") String data
    );
}
