/*
 * Process-wide registry mapping int keys to Scheduler suppliers. get creates the scheduler from
 * its supplier on first use and caches it until that key is registered again. Both methods lock on
 * the registry, so the supplier runs at most once per cached value.
 */
package com.zenvaria.support.rx;

import com.zenvaria.support.usage.ResultSupplier;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedulers registered under a key, made by their supplier on first use.
 */
public class SchedulerRegistry {
    private static final SchedulerRegistry INSTANCE = new SchedulerRegistry();

    private final Map<Integer, ResultSupplier<Scheduler>> suppliers = new HashMap<>();
    private final Map<Integer, Scheduler> schedulers = new HashMap<>();

    public static SchedulerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Re-registering drops the cached scheduler, so the next get builds one from the new supplier.
     */
    public synchronized void register(int key, ResultSupplier<Scheduler> supplier) {
        suppliers.put(key, supplier);
        schedulers.remove(key);
    }

    /**
     * An unknown key returns null. A supplier that returns null leaves nothing cached, so it is
     * called again on the next get.
     */
    public synchronized Scheduler get(int key) {
        Scheduler scheduler = schedulers.get(key);
        if (scheduler == null && suppliers.containsKey(key)) {
            scheduler = suppliers.get(key).get();
            schedulers.put(key, scheduler);
        }
        return scheduler;
    }
}
