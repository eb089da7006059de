/*
 * Robolectric unit tests for static helpers in RxUtils. They cover request counting that saturates
 * instead of overflowing, serialized delivery to a subscriber, a queue drain loop, SPSC queue
 * creation, HTTP method rules with request-target building, and asset copying. Recorder writes
 * each signal as a string, so a test can compare a whole delivery sequence at once.
 */
package app.rxutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.AtomicThrowable;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /** Records what a subscriber is told. */
    static class Recorder implements Subscriber<String> {
        final List<String> events = new ArrayList<>();

        /**
         * The subscription is ignored; the tests call the helpers directly.
         */
        public void onSubscribe(Subscription s) {
        }

        public void onNext(String s) {
            events.add(s);
        }

        public void onError(Throwable t) {
            events.add("error:" + t.getMessage());
        }

        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void requestArithmeticIsCappedAtLongMax() throws Exception {
        assertEquals(5, RxUtils.addCap(2, 3));
        // Saturation: adding 1 to Long.MAX_VALUE stays at Long.MAX_VALUE instead of wrapping
        // negative.
        assertEquals(Long.MAX_VALUE, RxUtils.addCap(Long.MAX_VALUE, 1));
        assertEquals(6, RxUtils.multiplyCap(2, 3));
        // (MAX / 2) × 3 would overflow, so the result is capped.
        assertEquals(Long.MAX_VALUE, RxUtils.multiplyCap(Long.MAX_VALUE / 2, 3));

        AtomicLong requested = new AtomicLong(10);
        // Returns the value before the add, 10, while the stored value saturates.
        assertEquals(10, RxUtils.getAndAddCapped(requested, Long.MAX_VALUE));
        assertEquals(Long.MAX_VALUE, requested.get());
        // Once the stored value is Long.MAX_VALUE, producing 5 leaves it there.
        assertEquals(Long.MAX_VALUE, RxUtils.producedCapped(requested, 5));

        requested.set(10);
        // Below the cap, producing subtracts: 10 − 3 = 7.
        assertEquals(7, RxUtils.producedCapped(requested, 3));
        requested.set(Long.MIN_VALUE);
        // With only the sign bit set, adding 1 returns the old value, and producing 1 brings it
        // back to Long.MIN_VALUE: the low bits count requests and the sign bit survives.
        assertEquals(Long.MIN_VALUE, RxUtils.getAndAddCappedBounded(requested, 1));
        assertEquals(Long.MIN_VALUE, RxUtils.producedBounded(requested, 1));
        // Rounds up to a power of two: 5 becomes 8.
        assertEquals(8, RxUtils.nextPowerOfTwo(5));
    }

    @Test
    public void serializedHelpersDeliverOnceAndTheErrorLast() {
        Recorder subscriber = new Recorder();
        AtomicInteger wip = new AtomicInteger();
        AtomicThrowable error = new AtomicThrowable();
        RxUtils.subscriberNext(subscriber, "a", wip, error);
        RxUtils.subscriberError(subscriber, new IllegalStateException("boom"), wip, error);
        // After the error, neither the late item nor the drain adds anything, so the error is the
        // last event.
        RxUtils.subscriberNext(subscriber, "late", wip, error);
        RxUtils.subscriberDrain(subscriber, wip, error);
        assertEquals("[a, error:boom]", subscriber.events.toString());
    }

    @Test
    public void drainLoopEmitsWhatWasRequestedThenCompletes() throws Exception {
        Recorder subscriber = new Recorder();
        Queue<String> queue = new ArrayDeque<>();
        queue.add("x");
        queue.add("y");
        // The sign bit plus a request of 1, passed both as the first argument and as the state.
        AtomicLong state = new AtomicLong(Long.MIN_VALUE | 1);
        // Only one item was requested, so "x" is emitted, "y" stays queued, and the loop returns
        // false.
        assertFalse(RxUtils.drainLoop(Long.MIN_VALUE | 1, subscriber, queue, state, () -> false));
        assertEquals("[x]", subscriber.events.toString());
        // With 5 requested, "y" is emitted; the queue is then empty and the sign bit is set, so
        // complete follows and the loop returns true.
        assertTrue(RxUtils.drainLoop(Long.MIN_VALUE | 5, subscriber, queue, new AtomicLong(), () -> false));
        assertEquals("[x, y, complete]", subscriber.events.toString());

        SimpleQueue<String> bounded = RxUtils.createSpscQueue(2);
        // A negative capacity gives a queue that took all three offers and still polls in FIFO
        // order.
        SimpleQueue<String> unbounded = RxUtils.createSpscQueue(-2);
        for (int i = 0; i < 3; i++) {
            unbounded.offer("u" + i);
        }
        assertTrue(bounded.offer("a") && bounded.offer("b"));
        // Capacity 2 accepts two offers and refuses the third.
        assertFalse(bounded.offer("c"));
        assertEquals("u0", unbounded.poll());
    }

    @Test
    public void httpMethodRulesAndRequestTarget() {
        assertTrue(RxUtils.requiresRequestBody("POST"));
        assertFalse(RxUtils.requiresRequestBody("GET"));
        // DELETE may carry a body without needing one, while GET may not carry one at all.
        assertTrue(RxUtils.permitsRequestBody("DELETE"));
        assertFalse(RxUtils.permitsRequestBody("GET"));
        // The target is the path plus query with no scheme or host; without a query there is no
        // "?".
        assertEquals("/a/b?x=1", RxUtils.buildRequestTarget(HttpUrl.get("http://127.0.0.1/a/b?x=1")));
        assertEquals("/a", RxUtils.buildRequestTarget(HttpUrl.get("http://127.0.0.1/a")));
    }

    @Test
    public void copyingAMissingAssetFails() {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "copy");
        // Copying a name that is not among the assets returns false and leaves no file at the
        // target.
        assertFalse(RxUtils.copyAssetsRecursively(RuntimeEnvironment.getApplication(), "missing.bin", target.getPath()));
        assertFalse(target.exists());
    }
}
