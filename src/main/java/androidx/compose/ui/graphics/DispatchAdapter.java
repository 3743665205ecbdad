/*
 * A multi-interface adapter whose int kind selects the behavior of the shared callback methods.
 * apply either wraps a Clock or maps a list, h runs one of two session request paths, and invoke
 * casts its argument to a listener type. The other interface methods ignore kind: they build an
 * extractor array, restore a Bundleable from a Bundle, release a session, delegate component
 * creation and read the device model. Static helpers for string building, resource closing and
 * unchecked rethrow sit alongside.
 */
package androidx.compose.ui.graphics;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;

import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.datatransport.TransportRegistrar;

import common.ListenerSet;

import app.components.ComponentContext;
import app.components.ComponentFactory;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import formats.FormatExtractor;

import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import mapping.Mapper;

import media.Clock;
import media.Consumer;
import media.ListenerList;

import playback.PlaybackAnalyticsListener;

import playersession.PaddingValues;
import playersession.PlaybackSession;

import values.Value;

public final class DispatchAdapter implements com.google.common.base.Function, Mapper,
        com.google.android.exoplayer2.Bundleable.Creator, io.sentry.util.e_2.a_2, ComponentFactory,
        ListenerSet.ExtractorProvider, Consumer, androidx.media3.session.x_2.e_2, ListenerList.Factory,
        ExtractorsFactory {
    /**
     * Branch selector read by apply, h and invoke. Any value not matched by a case takes that
     * method's default branch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * owner is not kept; only kind is stored.
     */
    public DispatchAdapter(Object owner, int kind) {
        this.kind = kind;
    }

    /**
     * Every argument is ignored. Kind 8 routes invoke to its PlaybackAnalyticsListener case.
     */
    public DispatchAdapter(PlaybackAnalyticsListener.EventTime eventTime, String text, long first, long second) {
        this.kind = 8;
    }

    /**
     * Both arguments are dropped. Kind 14 reaches invoke's default branch.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, androidx.media3.common.w_2 item) {
        this.kind = 14;
    }

    /**
     * Kind 16 has no case of its own, so apply, h and invoke all take their default branches.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 16;
    }

    public static BlendMode srcOverBlendMode() {
        return BlendMode.SRC_OVER;
    }

    /**
     * The result includes anything already in the builder. For example, a builder holding "x" with
     * value 5, prefix "[" and suffix "]" returns "x[5]".
     */
    public static String appendLong(long value, String prefix, String suffix, StringBuilder stringBuilder) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String appendObject(Value value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Any non-null argument matches the first AutoCloseable test and is simply closed. A null
     * argument matches none of the types and ends in IllegalArgumentException. Every throwable,
     * checked or not, leaves through rethrowUnchecked without being wrapped.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable instanceof AutoCloseable) {
                closeable.close();
                return;
            }
            if (closeable instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) closeable;
                // The shared common pool is left running.
                if (service == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean terminated = service.isTerminated();
                if (terminated) {
                    return;
                }
                service.shutdown();
                int i = 0;
                // The loop waits in one-day slices until termination. On the first interrupt it
                // calls shutdownNow and sets i to 1. Later interrupts are swallowed, and the
                // thread's interrupt flag is restored once the loop ends.
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (i == 0) {
                            service.shutdownNow();
                            i = 1;
                        }
                    }
                }
                if (i == 0) {
                    return;
                }
                Thread.currentThread().interrupt();
                return;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
                return;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            }
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void accept(Object value) {
        ((PlaybackSession) value).release();
    }

    @Override
    public Object apply(Object value) {
        // Kind 1 wraps the incoming Clock. Every other kind treats the value as a list and returns
        // a new ArrayList of each element's a() result, in order. A null list gives null.
        switch (this.kind) {
            case 1:
                return new AnalyticsCollector((Clock) value);
            default:
                List list = (List) value;
                ArrayList arrayList = null;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.n_2.i0(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        arrayList2.add(((androidx.work.impl.model.x_2.c_2) iterator.next()).a());
                    }
                    arrayList = arrayList2;
                }
                return arrayList;
        }
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new FormatExtractor()};
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.i0_2.d_2 config;
        // Keys are field numbers written in base 36. Fields 1 to 9 become "1" to "9", and 10 to 13
        // become "a" to "d". A missing key falls back to the default given in each getter.
        Bundle itemBundle = bundle.getBundle(Integer.toString(1, 36));
        com.google.android.exoplayer2.i0_2 item = null;
        // A missing nested item bundle leaves item null rather than failing.
        if (itemBundle != null) {
            item = (com.google.android.exoplayer2.i0_2) com.google.android.exoplayer2.i0_2.p.fromBundle(itemBundle);
        }
        long long2 = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
        long long3 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        long long4 = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
        boolean flag5 = bundle.getBoolean(Integer.toString(5, 36), false);
        boolean flag6 = bundle.getBoolean(Integer.toString(6, 36), false);
        Bundle configBundle = bundle.getBundle(Integer.toString(7, 36));
        // The nested config bundle uses its own keys "0" to "4". If it is absent, config stays
        // null.
        if (configBundle != null) {
            config = new com.google.android.exoplayer2.i0_2.d_2(configBundle.getLong(Integer.toString(0, 36), -9223372036854775807L), configBundle.getLong(Integer.toString(1, 36), -9223372036854775807L), configBundle.getLong(Integer.toString(2, 36), -9223372036854775807L), configBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), configBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
        } else {
            config = null;
        }
        boolean flag8 = bundle.getBoolean(Integer.toString(8, 36), false);
        long long9 = bundle.getLong(Integer.toString(9, 36), 0L);
        long long10 = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
        int int11 = bundle.getInt(Integer.toString(11, 36), 0);
        int int12 = bundle.getInt(Integer.toString(12, 36), 0);
        long long13 = bundle.getLong(Integer.toString(13, 36), 0L);
        com.google.android.exoplayer2.f1_2.c_2 result = new com.google.android.exoplayer2.f1_2.c_2();
        // The values are passed in key order, except field 8, which is assigned directly to x
        // afterwards.
        result.b(com.google.android.exoplayer2.f1_2.c_2.L, item, long2, long3, long4, flag5, flag6, config, long9, long10, int11, int12, long13);
        result.x = flag8;
        return result;
    }

    @Override
    public Object h(androidx.media3.session.s target, androidx.media3.session.q_2.e_2 request, int id) {
        // Kind 10 calls v on the request and then throws, so it never returns. Other kinds call v,
        // then use getClass to fail fast on a null handler e. They return the result of K on a
        // PaddingValues built with -6.
        switch (this.kind) {
            case 10:
                ((androidx.media3.session.n_2) target).v(request);
                throw null;
            default:
                androidx.media3.session.r_2 handler = target.e;
                target.v(request);
                handler.getClass();
                return com.google.common.util.concurrent.p_2.K(new PaddingValues(-6));
        }
    }

    @Override
    public Object create(ComponentContext context) {
        return TransportRegistrar.a(context);
    }

    @Override
    public void invoke(Object value) {
        // Every branch only casts the value and calls getClass. This throws on a null argument or
        // on a wrong listener type, and does nothing else.
        switch (this.kind) {
            case 8:
                ((PlaybackAnalyticsListener) value).getClass();
                return;
            case 14:
            case 15:
            default:
                ((AnalyticsListener) value).getClass();
                return;
        }
    }

    @Override
    public Object k() {
        try {
            // Returns the text before the first space of the device model. For example, "Pixel 7
            // Pro" yields "Pixel".
            return Build.MODEL.split(" ", -1)[0];
        } catch (Throwable th) {
            SentryLevel level = SentryLevel.DEBUG;
            return null;
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked exception escapes without being
     * declared. The RuntimeException return type lets callers write throw, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
