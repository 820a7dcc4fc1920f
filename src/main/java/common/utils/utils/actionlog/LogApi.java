/*
 * Retrofit declaration of the log endpoint: the body is posted as UTF-8 JSON, and the raw response
 * body arrives through the returned Observable.
 */
package common.utils.utils.actionlog;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface LogApi {

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/action/api/log")
    Observable<ResponseBody> postLog(@Body RequestBody params);

}
