/*
 * Checks that bizCheckTransformer passes a response with code 0 through unchanged. A response with
 * a nonzero code must instead become an RxCompatException carrying that code, with the response's
 * msg as its message.
 */
package com.zenvaria.bll.interactor.rx;

import com.google.gson.Gson;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.Observable;

import org.junit.Test;

public class RequestTransformersTest {

    @Test
    public void bizCheckPassesCodeZeroAndTurnsOtherCodesIntoRxCompatException() {
        CheckResponse ok = new Gson().fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":\"token\"}", CheckResponse.class);
        Observable.just(ok).compose(RequestTransformers.bizCheckTransformer()).test().assertValue(ok);

        // This response has no data field; the error must carry 538343 as its code and
        // "unauthorised" from msg.
        CheckResponse refused = new Gson().fromJson("{\"code\":538343,\"msg\":\"unauthorised\"}", CheckResponse.class);
        Observable.just(refused).compose(RequestTransformers.bizCheckTransformer()).test()
                .assertError(e -> e instanceof RxCompatException && ((RxCompatException) e).getCode() == 538343
                        && "unauthorised".equals(e.getMessage()));
    }
}
