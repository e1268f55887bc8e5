/*
 * Base class and static helpers that turn server responses and blocking calls into RxJava
 * Observables. The static transformers check each BaseHttpResponse and throw its compat exception
 * on a failed business code, which map reports as onError. mapResponse additionally converts each
 * passing response with a mapper. The instance helpers defer a throwing task until subscription
 * and wrap its single result, its list items, or bare completion, with any Throwable becoming an
 * error Observable. getStore and getComponent give subclasses the app's components, as
 * AppSettingsImpl does to inject itself.
 */
package com.zenvaria.bll.interactor.rx;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.bll.repository.MainComponent;
import com.zenvaria.bll.storage.PrefsComponent;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.support.usage.Function;
import com.zenvaria.support.usage.ThrowingAction;
import com.zenvaria.support.usage.ThrowingCallable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RequestTransformers {

    //<editor-fold desc="Check Biz Response Transformer">

    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> bizCheckTransformer() {
        // Apply with compose. The element type stays the same, and only failing responses change
        // the stream, by ending it with an error.
        return t -> checkBizSucceed(t);
    }

    /**
     * 验证返回结果的业务码.
     *
     * @param observable 要转换的Observable.
     * @param <T> 泛型参数.
     * @return 转换后的Observable.
     */
    private static <T extends BaseHttpResponse> ObservableSource<T> checkBizSucceed(Observable<T> observable) {
        return observable.map(response -> ensureBizSucceed(response));
    }

    /**
     * 检查业务码并抛出异常.
     *
     * @param response 服务端返回的原始response.
     * @param <T>  泛型参数.
     * @return 检查通过的response.
     */
    private static <T extends BaseHttpResponse> T ensureBizSucceed(T response) throws Exception {
        // isBizSucceed is called with false. A thrown exception ends the stream through map's
        // error path, so no later responses are emitted.
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        } else {
            return response;
        }
    }

    //</editor-fold>

    //<editor-fold desc="Map Biz Response">

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapResponse(Function<T, R> mapper) {
        // Unlike bizCheckTransformer, the check and the conversion happen in one map step, so the
        // mapper only ever sees responses that passed the check.
        return t -> mapBizResponse(mapper, t);
    }

    /**
     * 将response转换为实体
     *
     * @param mapper 转换方法
     * @param observable 要转换的Observable.
     * @param <T> 泛型参数.
     * @param <R> 泛型参数.
     * @return 转换后的Observable.
     */
    private static <T extends BaseHttpResponse, R> ObservableSource<R> mapBizResponse(Function<T, R> mapper, Observable<T> observable) {
        return observable.map(response -> mapBizData(mapper, response));
    }

    /**
     * 将BaseHttpResponse转换为具体的实体并检查业务码错误.
     *
     * @param mapper 将T转换为R的方法.
     * @param response 服务端返回的原始response.
     * @param <T> 泛型参数.
     * @param <R> 泛型参数.
     * @return 转换后的R实例.
     */
    private static <T extends BaseHttpResponse, R> R mapBizData(Function<T, R> mapper, T response) throws Exception {
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        } else {
            // If the mapper throws, map reports that exception as onError in the same way as a
            // failed business code.
            return mapper.apply(response);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Common Utilities">

    public PrefsComponent getStore() {
        // Reads the AppManager singleton on every call, so the application components must be
        // built before a subclass constructor uses this.
        return AppManager.getInstance().appComponent;
    }

    public MainComponent getComponent() {
        return AppManager.getInstance().dataComponent;
    }

    /**
     * 捕获异常并包装为Error，超时时间为30秒.
     *
     * @param task 需要包装的操作.
     * @return 包装后的Observable
     */
    public <T> Observable<T> requestWithTimeout(ThrowingCallable<T> task) {
        // defer postpones the task until subscription and reruns it for each subscriber. The
        // timeout emits a TimeoutException if no item arrives within 30 seconds of subscription.
        return Observable.defer(() -> callOrError(task))
                .timeout(30L, TimeUnit.SECONDS);
    }

    private static <R> ObservableSource<R> callOrError(ThrowingCallable<R> task) throws Exception {
        try {
            R result = task.call();
            // Observable.just rejects null, so a task returning null throws NullPointerException
            // here, and the catch below turns it into an error Observable.
            return Observable.just(result);
        } catch (Throwable throwable) {
            return Observable.error(throwable);
        }
    }

    /**
     * 执行操作并将返回的列表逐项转换为{@link Observable}.
     *
     * @param task 需要执行的操作
     * @return 包装后的Observable
     */
    public <R> Observable<R> requestList(ThrowingCallable<List<R>> task) {
        return Observable.defer(() -> listOrError(task));
    }

    private static <R> ObservableSource<R> listOrError(ThrowingCallable<List<R>> action) throws Exception {
        try {
            List<R> result = action.call();
            // Emits each element in list order, then completes. An empty list completes with no
            // items, and a null list makes fromIterable throw, which is caught below.
            return Observable.fromIterable(result);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    /**
     * 包装操作的try-catch.
     *
     * @param action 需要执行的操作
     * @return 包装后的Observable
     */
    public Observable<Void> runAction(ThrowingAction action) {
        return Observable.defer(() -> runActionOrError(action));
    }

    private static ObservableSource<Void> runActionOrError(ThrowingAction action) throws Exception {
        try {
            action.run();
            // Emits no item. Subscribers see only onComplete after the action runs, or onError if
            // it throws. There is no timeout here, unlike requestWithTimeout.
            return Observable.empty();
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    //</editor-fold>
}
