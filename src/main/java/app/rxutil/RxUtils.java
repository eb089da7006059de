/*
 * Static helpers for reactive-stream bookkeeping, HTTP method and URL checks, asset copying and
 * start-up wiring. Request counters are AtomicLongs updated in compare-and-set loops that saturate
 * at Long.MAX_VALUE, with addCap supplying the capped sum. The drain, error and next helpers share
 * one AtomicInteger and one AtomicThrowable per stream. Only the caller that moves the counter off
 * zero emits, and a terminal event that arrives while onNext runs is delivered by that same
 * thread. Errors with nowhere to go are sent to reportError, which hands them to the current
 * thread's uncaught-exception handler.
 */
package app.rxutil;

import android.content.Context;

import io.reactivex.Observer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import ms.bd.c.b_2;
import ms.bd.c.c_2;
import ms.bd.c.d_2;
import ms.bd.c.e_2;
import ms.bd.c.f_2;
import ms.bd.c.h;
import ms.bd.c.i;
import ms.bd.c.j;
import ms.bd.c.k;

import okhttp3.HttpUrl;

public class RxUtils {
    public static int state;

    /**
     * Returns true only if every name loads through Class.forName, stopping at the first missing
     * class; an empty argument list returns true. Only Exception is caught, so an Error such as
     * ExceptionInInitializerError from a class that is found but fails to initialize propagates.
     */
    public static boolean classesPresent(String... names) {
        boolean allPresent = true;
        for (String name : names) {
            boolean present = false;
            try {
                Class.forName(name);
                present = true;
            } catch (Exception e) {
                // class not available
            }
            allPresent &= present;
            if (!allPresent) {
                break;
            }
        }
        return allPresent;
    }

    /**
     * Both arguments are expected to be non-negative request amounts. A positive overflow wraps to
     * a negative sum, which is replaced by Long.MAX_VALUE; for example, Long.MAX_VALUE plus 1
     * returns Long.MAX_VALUE. Any negative sum, whatever its cause, becomes Long.MAX_VALUE.
     */
    public static long addCap(long a, long b) {
        long sum = a + b;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }


    /**
     * When both operands are below 2^31 (the OR has no bit at 31 or above), the product cannot
     * overflow and the division check is skipped. Otherwise, dividing back by a detects a wrapped
     * product: 2^32 times 2^32 wraps to 0, and 0 / 2^32 is 0, not 2^32, so Long.MAX_VALUE is
     * returned.
     */
    public static long multiplyCap(long a, long b) {
        long c = a * b;
        long d = a | b;
        if ((d >>> 31) != 0) {
            if (c / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return c;
    }

    public static int count;

    /**
     * Builds the origin-form request target from the still-encoded parts, for example /a/b?x=1, or
     * just /a/b when the URL has no query. A present but empty query is not null, so it yields a
     * trailing '?'.
     */
    public static String buildRequestTarget(HttpUrl httpUrl) {
        String path = httpUrl.encodedPath();
        String query = httpUrl.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }


    /**
     * Rethrows only VM errors such as OutOfMemoryError, ThreadDeath and linkage failures. Any
     * other throwable returns normally, so drainLoop can treat it as a cancellation.
     */
    public static void rethrowFatal(final Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }


    /**
     * The violation is reported through reportError rather than thrown at the caller.
     * ProtocolViolationException is an IllegalStateException, so reportError passes it on
     * unwrapped.
     */
    public static void reportDuplicateSubscription(Class<?> clazz) {
        final String name = clazz.getName();
        reportError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }

    /**
     * Methods for which a body is mandatory. The comparison is case-sensitive, so "post" returns
     * false, and a null method throws NullPointerException.
     */
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * Subtracts the emitted amount from the outstanding request, retrying whenever another thread
     * changed the value between get and compareAndSet. Long.MAX_VALUE means unbounded and is never
     * decremented. Over-production is reported and clamped: current 3 with produced 5 gives -2,
     * which is reported and stored as 0.
     */
    public static long producedCapped(AtomicLong atomicLong, long produced) {
        long current;
        long updated;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            updated = current - produced;
            if (updated < 0) {
                reportError(new IllegalStateException("More produced than requested: " + updated));
                updated = 0;
            }
        } while (!atomicLong.compareAndSet(current, updated));
        return updated;
    }

    /**
     * Works like producedCapped, but Long.MIN_VALUE is also a terminal marker that is returned as
     * is and never decremented, so the counter cannot leave that state here.
     */
    public static long producedBounded(AtomicLong atomicLong, long produced) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long updated = current - produced;
            if (updated < 0) {
                reportError(new IllegalStateException("More produced than requested: " + updated));
                updated = 0;
            }
            if (atomicLong.compareAndSet(current, updated)) {
                return updated;
            }
        }
    }

    /**
     * Returns the value before the add, so a return of 0 means the counter was empty before this
     * call. For example, current 5 with amount 3 stores 8 and returns 5. Long.MIN_VALUE and
     * Long.MAX_VALUE are returned and left unchanged.
     */
    public static long getAndAddCappedBounded(AtomicLong atomicLong, long amount) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long updated = addCap(current, amount);
            if (atomicLong.compareAndSet(current, updated)) {
                return current;
            }
        }
    }

    /**
     * Same as getAndAddCappedBounded without the Long.MIN_VALUE check, so a negative current value
     * is passed straight to addCap.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long amount) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long updated = addCap(current, amount);
            if (atomicLong.compareAndSet(current, updated)) {
                return current;
            }
        }
    }

    /**
     * Only the caller that moves the counter from 0 emits, delivering the collected error if there
     * is one, or else onComplete. If an onNext is running (the counter is already 1), the
     * increment is left behind, and observerNext sees a nonzero value after its decrement and
     * emits the terminal event itself.
     */
    public static void observerDrain(Observer<?> observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                observer.onError(terminate);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Subscriber counterpart of observerDrain, using the same counter protocol.
     */
    public static void subscriberDrain(org.reactivestreams.Subscriber<?> subscriber, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                subscriber.onError(terminate);
            } else {
                subscriber.onComplete();
            }
        }
    }

    /**
     * addThrowable fails once the holder has been terminated, and such a late error goes to
     * reportError. Otherwise the error is emitted at once when no onNext is in progress; if one
     * is, the raised counter makes the running observerNext deliver it.
     */
    public static void observerError(Observer<?> observer, Throwable th, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(th)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
                return;
            }
            return;
        }
        reportError(th);
    }

    /**
     * Subscriber counterpart of observerError, using the same counter protocol.
     */
    public static void subscriberError(org.reactivestreams.Subscriber<?> subscriber, Throwable th, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(th)) {
            if (atomicInteger.getAndIncrement() == 0) {
                subscriber.onError(atomicThrowable.terminate());
                return;
            }
            return;
        }
        reportError(th);
    }

    /**
     * Emits only when the counter is 0 and this thread wins the CAS to 1, so a concurrent or
     * reentrant call drops its item instead of interleaving. Example: during onNext an error
     * raises the counter from 1 to 2, the decrement leaves 1, and the terminal event is delivered
     * here. The counter is then never lowered again, so nothing more is emitted.
     */
    public static <T> void observerNext(Observer<? super T> observer, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    observer.onError(terminate);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * Subscriber counterpart of observerNext, using the same counter protocol.
     */
    public static <T> void subscriberNext(org.reactivestreams.Subscriber<? super T> subscriber, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            subscriber.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    subscriber.onError(terminate);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    // Registers the handlers under their numeric ids, choosing implementations by which classes exist.
    public static void initPlugins() {
        // The ids run in blocks: 65537 to 65540 each get their own new object, while one shared
        // instance is passed for 196609 to 196611 and another for 131073 and 131074.
        b_2.a(65537, new c_2());
        b_2.a(65538, new d_2());
        b_2.a(65539, new e_2());
        b_2.a(65540, new f_2());
        b.d.b.a.a.b_2 handler;
        // Decided once per call. Class.forName inside hasOptionalClasses also runs the static
        // initializers of any class it loads.
        if (hasOptionalClasses()) {
            handler = new b.d.b.a.a.a_2();
        } else {
            handler = new b.d.b.a.a.c_2();
        }

        b_2.a(196609, handler);
        b_2.a(196610, handler);
        b_2.a(196611, handler);

        j threading;

        if (classesPresent((String) h.a(16777217, 0, 0L, "", new byte[0]))) {
            threading = new k();
        } else {
            threading = new i();
        }
        // j.a is written under the j.class monitor, before the same instance is passed for ids
        // 131073 and 131074.
        synchronized (j.class) {
            j.a = threading;
        }
        b_2.a(131073, threading);
        b_2.a(131074, threading);
    }

    /**
     * True when the class named by the string from h.a loads; loading it initializes that class as
     * a side effect.
     */
    public static boolean hasOptionalClasses() {
        return classesPresent((String) h.a(16777217, 0, 0L, "ccae52", new byte[0]));
    }


    /**
     * A null is replaced by a NullPointerException. The listed exception types pass through as
     * they are, and anything else is wrapped in UndeliverableException. The throwable is printed
     * and then handed straight to the current thread's uncaught-exception handler, not thrown back
     * to the caller.
     */
    public static void reportError(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof OnErrorNotImplementedException) && !(th instanceof MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException)) {
            th = new UndeliverableException(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }


    /**
     * The sign of the argument picks the queue. A negative value gives an unbounded linked-array
     * queue with chunk size -i (for example, -16 gives chunks of 16). Zero or a positive value
     * gives a bounded array queue, which rounds its capacity up to a power of two.
     */
    public static <T> io.reactivex.internal.fuseable.SimpleQueue<T> createSpscQueue(int i) {
        if (i < 0) {
            return new io.reactivex.internal.queue.SpscLinkedArrayQueue<>(-i);
        }
        return new SpscArrayQueue<>(i);
    }


    // Emits queued items while requests remain; the sign bit of the request count marks completion.
    public static <T> boolean drainLoop(long requested, org.reactivestreams.Subscriber<? super T> subscriber, Queue<T> queue, AtomicLong atomicLong, io.reactivex.functions.BooleanSupplier isCancelled) {
        // emitted starts with only the top bit of requested copied in, so emitted == requested
        // means every requested item has been sent. For example, requested = MIN_VALUE | 3 gives
        // emitted = MIN_VALUE, which equals requested after three onNext calls.
        long emitted = requested & Long.MIN_VALUE;
        while (true) {
            if (emitted != requested) {
                boolean cancelled;
                try {
                    cancelled = isCancelled.getAsBoolean();
                } catch (Throwable th) {
                    rethrowFatal(th);
                    cancelled = true;
                }
                if (cancelled) {
                    return true;
                }
                T poll = queue.poll();
                // An empty queue ends the stream: onComplete is sent, and true tells the caller
                // the stream is finished.
                if (poll == null) {
                    subscriber.onComplete();
                    return true;
                }
                subscriber.onNext(poll);
                emitted++;
                continue;
            }
            boolean cancelled;
            try {
                cancelled = isCancelled.getAsBoolean();
            } catch (Throwable th) {
                rethrowFatal(th);
                cancelled = true;
            }
            if (cancelled) {
                return true;
            }
            if (queue.isEmpty()) {
                subscriber.onComplete();
                return true;
            }
            // With nothing left to emit, the counter is reread. If no new requests arrived, the
            // emitted count (flag bit masked off) is subtracted, and the loop stops with false
            // when the remaining amount is zero. Example: counter MIN_VALUE|3 with emitted
            // MIN_VALUE|3 leads to addAndGet(-3), giving MIN_VALUE with low bits 0, so false.
            requested = atomicLong.get();
            if (requested == emitted) {
                requested = atomicLong.addAndGet(-(emitted & Long.MAX_VALUE));
                if ((Long.MAX_VALUE & requested) == 0L) {
                    return false;
                }
                // Keeps the flag bit and clears the count, because the emitted amount was already
                // subtracted from the shared counter.
                emitted = requested & Long.MIN_VALUE;
            }
        }
    }

    /**
     * Every method that requires a body, plus methods where a body is optional. The empty string
     * is also accepted, and the comparison is case-sensitive like requiresRequestBody.
     */
    public static boolean permitsRequestBody(String str) {
        return requiresRequestBody(str)
                || str.equals("OPTIONS")
                || str.equals("DELETE")
                || str.equals("PROPFIND")
                || str.equals("")
                || str.equals("LOCK");
    }


    /**
     * An asset path that lists entries is treated as a directory: it is created with mkdirs, and
     * each child is copied recursively with the string from h.a placed between parent and child
     * name. A path with no entries is copied as a single file in 1024-byte chunks. Returns true
     * only if every nested copy succeeded; any exception, such as opening a missing asset, returns
     * false.
     */
    public static boolean copyAssetsRecursively(Context context, String rootPath, String des) {

        boolean rst = false;
        boolean copied = true;
        try {
            String[] files = context.getAssets().list(rootPath);
            if (files.length > 0) {
                File file = new File(des);
                file.mkdirs();
                for (String filename : files) {
                    // The &= always evaluates its right side, so a failing child does not stop the
                    // remaining children from being copied.
                    copied &= copyAssetsRecursively(context, rootPath + h.a(0x1000001, 0, 0x0, "", new byte[0x0]) + filename, des + h.a(0x1000001, 0, 0x0, "", new byte[0x0]) + filename);
                }
            } else {
                // Try-with-resources closes both streams even if read or write throws, and the
                // exception then reaches the outer catch.
                try (InputStream inputStream = context.getAssets().open(rootPath);
                     FileOutputStream fos = new FileOutputStream(new File(des))) {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            }
            rst = copied;
        } catch (Exception e) {
            String errorText = (String) h.a(0x1000001, 0, 0x0, "", new byte[0x0]);
            rst = false;
        }
        return rst;
    }

    /**
     * Smallest power of two not below i, taken from the bit length of i - 1. For i = 5, 4 has 29
     * leading zeros, so 1 << 3 = 8; for i = 8, 7 also has 29, giving 8. Valid for i from 1 to
     * 2^30.
     */
    public static int nextPowerOfTwo(int i) {
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }


}
