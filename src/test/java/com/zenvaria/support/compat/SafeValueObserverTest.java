/*
 * Subscribes two anonymous observers to one-shot observables and records in one list which compat
 * hooks fire, in order. SafeValueObserver must see onSubscribeCompat, onNextCompat and
 * onCompleteCompat for a single value. FinalValueObserver must get a plain exception wrapped as an
 * RxCompatException.
 */
package com.zenvaria.support.compat;

import static org.junit.Assert.assertEquals;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeValueObserverTest {

    /** The hook names the screens override (Register, Splash, Live, Play) are all called. */
    @Test
    public void everyHookNameIsCalled() {
        // Shared by both subscriptions; just and error emit during subscribe with no scheduler, so
        // the order of entries is fixed.
        List<String> calls = new ArrayList<>();
        Observable.just(1).subscribe(new SafeValueObserver<Integer>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                calls.add("subscribe");
            }

            @Override
            public void onNextCompat(Integer v) {
                calls.add("next " + v);
            }

            @Override
            public void onCompleteCompat() {
                calls.add("complete");
            }
        });
        // The wrapped message is the cause's simple class name and its own message joined by a
        // comma, as the expected list shows: "IllegalStateException,boom".
        Observable.error(new IllegalStateException("boom")).subscribe(new FinalValueObserver<Object>() {
            @Override
            public void onCompatError(RxCompatException e) {
                calls.add("error " + e.getMessage());
            }
        });
        assertEquals(Arrays.asList("subscribe", "next 1", "complete", "error IllegalStateException,boom"), calls);
    }
}
