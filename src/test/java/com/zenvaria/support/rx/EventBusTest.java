/*
 * Registers a String holder on the EventBus singleton, subscribes a TrackedSubscriber that
 * observes on the main thread, and checks delivery. A posted String must arrive, a posted Integer
 * must not, and nothing must arrive after unregister. Delivery goes through
 * AndroidSchedulers.mainThread(), so each check first idles Robolectric's main looper.
 */
package com.zenvaria.support.rx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /** Registered and subscribed as BaseActivity does; the release build's setEnabled(false) stops nothing. */
    @Test
    public void deliversToRegisteredHoldersUntilUnregistered() {
        EventBus.setEnabled(false);
        List<String> received = new ArrayList<>();
        SubscriptionHolder<String> holder = EventBus.getInstance().register(String.class);
        holder.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder.new TrackedSubscriber<String>() {
                    @Override
                    public void onItem(String item) {
                        received.add(item);
                    }
                });

        EventBus.getInstance().post("one");
        // No holder is registered for Integer, so this post adds nothing and the list stays
        // ["one"].
        EventBus.getInstance().post(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("one"), received);

        // After this, posting a String must reach nothing; the second idle proves no queued item
        // was still pending.
        EventBus.getInstance().unregister(String.class, holder);
        EventBus.getInstance().post("two");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("one"), received);
    }
}
