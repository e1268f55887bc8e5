/*
 * Builds reusable RxJava transformers that run an Action on stream events, drop items once a
 * weakly referenced object is gone, and unwrap OptionalCompat values. Each public factory returns
 * an anonymous transformer whose apply delegates to a raw-typed private helper. The helpers attach
 * lambdas that call Action.run, so the generic types are checked only at the factory signatures.
 */
package com.zenvaria.support.compat;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;

import com.zenvaria.support.usage.Action;
import com.zenvaria.support.usage.flow.event.OptionalCompat;

import java.lang.ref.WeakReference;

/**
 * 封装常用rx变换操作
 *
 */

public final class RxTransformers {

    private RxTransformers() {

    }

    /**
     * 自定义一些操作
     */
    public static <T> ObservableTransformer<T, T> actionTransformer(final Action action) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applyActionToObservable(action, upstream);
            }
        };
    }

    private static ObservableSource applyActionToObservable(Action action, Observable upstream) {
        // The action runs on completion or on error, never per item; the error is not consumed and
        // still reaches downstream.
        return upstream.doOnComplete(action::run).doOnError((Consumer<Throwable>) e -> runActionOnError(action, e));
    }

    private static void runActionOnError(Action action, Throwable e) throws Exception {
        action.run();
    }

    private static ObservableSource applyActionOnNextAndError(Action action, Observable upstream) {
        // Here the action runs before each item is delivered and again on error, but not on
        // completion.
        return upstream.doOnNext(t -> runActionOnNext(action, t))
                .doOnError((Consumer<Throwable>) t -> runActionOnErrorHandler(action, t));
    }


    public static <T> ObservableTransformer<T, T> actionOnNextAndErrorTransformer(final Action action) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applyActionOnNextAndError(action, upstream);
            }
        };
    }

    private static void runActionOnNext(Action action, Object t) throws Exception {
        action.run();
    }

    private static void runActionOnErrorHandler(Action action, Throwable t) throws Exception {
        action.run();
    }


    private static SingleSource applySingleAction(Action action, Single upstream) {
        // For a Single, the action runs on success or on error, so it fires once per terminal
        // event.
        return upstream.doOnSuccess(t -> runSingleActionOnNext(action, t)).doOnError((Consumer<Throwable>) t -> runSingleActionOnError(action, t));
    }

    /**
     * 自定义一些操作
     */
    public static <T> SingleTransformer<T, T> singleActionTransformer(final Action action) {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return applySingleAction(action, upstream);
            }
        };
    }

    private static void runSingleActionOnNext(Action action, Object t) throws Exception {
        action.run();
    }

    private static void runSingleActionOnError(Action action, Throwable t) throws Exception {
        action.run();
    }


    private static ObservableSource applyAliveFilter(WeakReference reference, Observable upstream) {
        // Each item is checked when it is emitted; a null or cleared reference drops every item,
        // while the stream itself keeps running and can still complete.
        return upstream.filter(t -> isReferenceAlive(reference, t));
    }


    /**
     * 引用的对象已被回收时过滤掉数据
     */
    public static <T> ObservableTransformer<T, T> aliveFilterTransformer(@io.reactivex.annotations.Nullable final WeakReference reference) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applyAliveFilter(reference, upstream);
            }
        };
    }

    private static boolean isReferenceAlive(WeakReference reference, Object o) throws Exception {
        // The item itself is ignored; only whether the referent is still reachable decides.
        return reference != null && reference.get() != null;
    }

    public static <T> FlowableTransformer<OptionalCompat<T>, T> flowableUnwrapTransformer() {
        return new FlowableTransformer<OptionalCompat<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<OptionalCompat<T>> upstream) {
                return unwrapFlowable(upstream);
            }
        };
    }

    private static Publisher unwrapFlowable(Flowable upstream) {
        // Empty OptionalCompat items are filtered out first, so get is reached only for present
        // values.
        return upstream.filter(t -> ((OptionalCompat) t).isPresent()).map(t -> ((OptionalCompat) t).get());
    }


}
