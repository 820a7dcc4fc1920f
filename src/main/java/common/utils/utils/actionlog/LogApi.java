package common.utils.utils.actionlog;

import c.c.a_2;
import c.c.k;
import c.c.o;

import d.e_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * ActionLogger posts a JSON object here, holding "date" and an "actions" array.
 */
public interface LogApi {

    @k(a = "Content-Type:application/json;charset=utf-8")
    @o(a = "/action/api/log")
    e_2<ResponseBody> postLog(@a_2 RequestBody params);

}
