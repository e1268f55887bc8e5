/*
 * Process-wide event bus. Each register call gets its own serialized PublishProcessor, listed
 * under the exact event class. post copies that list under the lock and calls onNext outside it.
 * unregister cancels the holder's subscriptions, completes its processor and removes it from the
 * list. register, unregister and the lookup in post share one lock on the bus.
 */
package com.zenvaria.support.rx;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own event bus: post hands an event to every holder registered for its class.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    /**
     * Holder lists are keyed by exact class, and a list is never removed even when it is empty.
     */
    private final Map<Class<?>, List<SubscriptionHolder<?>>> holders = new HashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /**
     * Kept for the callers: delivery does not depend on it (the close-all FinishEvent must still
     * arrive in release builds).
     */
    public static void setEnabled(boolean enabled) {
    }

    /**
     * Registering the same type twice gives two independent holders, and both receive each event.
     */
    public synchronized <T> SubscriptionHolder<T> register(Class<T> type) {
        // toSerialized makes onNext calls from several threads reach the subscribers one at a
        // time.
        FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();
        SubscriptionHolder<T> holder = new SubscriptionHolder<>(processor);
        List<SubscriptionHolder<?>> list = holders.get(type);
        if (list == null) {
            list = new ArrayList<>();
            holders.put(type, list);
        }
        list.add(holder);
        return holder;
    }

    public synchronized <T> void unregister(Class<T> type, SubscriptionHolder<T> holder) {
        if (holder == null) {
            return;
        }
        holder.cancelAll();
        // Completing the processor ends its streams, so subscribers see onComplete rather than
        // just silence.
        holder.getProcessor().onComplete();
        List<SubscriptionHolder<?>> list = holders.get(type);
        if (list != null) {
            list.remove(holder);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<SubscriptionHolder<?>> targets;
        synchronized (this) {
            // Lookup uses the runtime class only: a subclass event does not reach holders of its
            // superclass.
            List<SubscriptionHolder<?>> list = holders.get(event.getClass());
            if (list == null) {
                return;
            }
            // Delivering from a copy outside the lock lets a subscriber register or unregister
            // during delivery without blocking or breaking the iteration.
            targets = new ArrayList<>(list);
        }
        for (SubscriptionHolder<?> holder : targets) {
            ((SubscriptionHolder<Object>) holder).getProcessor().onNext(event);
        }
    }
}
