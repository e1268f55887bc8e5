/*
 * Pairs a FlowableProcessor with a record of the Reactive Streams subscriptions made by its inner
 * TrackedSubscriber instances, so cancelAll can cancel them together. Each TrackedSubscriber adds
 * its Subscription to the holder's list in onSubscribe, requests an initial batch, then requests
 * more on every item before passing it to onItem. Exceptions from the subclass callbacks are
 * logged rather than thrown.
 */
package com.zenvaria.support.rx;

import android.support.annotation.NonNull;

import com.zenvaria.support.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SubscriptionHolder<T> {
    private List<Subscription> subscriptions = new ArrayList<>();
    private FlowableProcessor<T> processor;

    public SubscriptionHolder(@NonNull FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    @NonNull
    public FlowableProcessor<T> getProcessor() {
        return processor;
    }

    /**
     * Cancels each recorded subscription and removes it from the list; null entries are left in
     * place.
     */
    public void cancelAll() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        Subscription subscription;
        while (iterator.hasNext()) {
            subscription = iterator.next();
            if (subscription != null) {
                subscription.cancel();
                iterator.remove();
            }
        }
    }

    /**
     * Non-static inner class, so each instance is created from a holder and records into that
     * holder's list.
     */
    public abstract class TrackedSubscriber<X> implements Subscriber<X> {
        private final String TAG = TrackedSubscriber.class.getSimpleName();

        private Subscription subscription;
        private int initialRequest;            //初始请求
        private int requestPerNext;        //每次数据处理完毕后继续请求

        public TrackedSubscriber() {
            // One item is requested up front and one more per item received.
            this(1, 1);
        }

        public TrackedSubscriber(int requestCount) {
            this(requestCount, requestCount);
        }

        public TrackedSubscriber(int initialRequest, int requestPerNext) {
            this.initialRequest = initialRequest;
            this.requestPerNext = requestPerNext;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            subscription = s;
            subscriptions.add(subscription);
            // Zero or a negative value requests nothing here, leaving demand to onStart, which
            // receives the same Subscription.
            if (initialRequest > 0) {
                subscription.request(initialRequest);
            }
            try {
                onStart(s);
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

        @Override
        public final void onNext(X x) {
            // Demand is topped up before onItem runs and whether or not it fails, so a (1, 1)
            // subscriber keeps one item of demand outstanding.
            if (requestPerNext > 0) {
                subscription.request(requestPerNext);
            }
            try {
                onItem(x);
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

        @Override
        public final void onError(Throwable t) {
            Logger.error(TAG, t);
            try {
                onFailure(t);
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

        @Override
        public final void onComplete() {
            try {
                complete();
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

        public abstract void onItem(X item);

        public void onStart(Subscription subscription) {
        }

        public void onFailure(Throwable t) {
        }

        public void complete() {
        }
    }


}
