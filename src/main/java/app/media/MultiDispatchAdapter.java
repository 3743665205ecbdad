/*
 * Bundles many small callbacks into one class, where each interface method does its own set job.
 * kind chooses a variant only in createExtractors and invoke; the other methods don't read it. The
 * constructors that take extra arguments keep only a kind. The static helpers are separate
 * utilities for hashing, blend modes, string building and composition calls.
 */
package app.media;

import android.content.Context;
import android.graphics.BlendMode;
import android.os.Looper;

import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultiset;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import stream.StreamExtractor;

import io.sentry.android.core.v_2;

import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.NoWhenBranchMatchedException;

import media.SampleTimeAdjuster;

import session.SessionInfo;
import session.SessionListener;

public final class MultiDispatchAdapter implements MediaCodecUtil.f_2, androidx.compose.ui.graphics.colorspace.i_2, app.components.ComponentFactory, com.google.common.base.e_2, extractor.ExtractorProvider, io.sentry.android.core.util.a_2.a_3, io.sentry.util.e_2.a_2, util.ListenerGroup.Event, androidx.media3.session.l_2.a_2, media.ValueConsumer, media.ListenerRegistry.Event {
    // Selects which of the shared callback behaviours this instance performs.
    public final int kind;

    public MultiDispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.f_2
    public final int b(Object obj) {
        // Scores 1 when the decoder's a starts with "OMX.google", else 0. Passed to
        // DecoderOrderComparator, this puts those decoders first.
        return ((com.google.android.exoplayer2.mediacodec.d_2) obj).a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // extractor.ExtractorProvider
    public final extractor.ContentExtractor[] createExtractors() {
        // Kind 12 builds a stream extractor with a SampleTimeAdjuster made from 0 and an empty
        // reader list; every other kind builds a container extractor with flag 16. Each call
        // returns new instances in a one-element array.
        switch (this.kind) {
            case 12:
                parser.Parser.Factory factory = parser.Parser.Factory.DEFAULT;
                return new extractor.ContentExtractor[]{new StreamExtractor(1, factory, new SampleTimeAdjuster(0L), new stream.StreamReaderFactory(ImmutableList.of()))};
            default:
                parser.Parser.Factory factory2 = parser.Parser.Factory.DEFAULT;
                return new extractor.ContentExtractor[]{new container.ContainerExtractor(factory2, 16)};
        }
    }

    @Override // androidx.media3.session.l_2.a_2
    public final void e(androidx.media3.session.k_2 holder) {
        // This runs only when p() holds. Whether the current thread's looper is impl.f's looper
        // goes to checkState, and each getClass call throws NullPointerException if its value is
        // null.
        if (holder.p()) {
            androidx.media3.session.j impl = holder.l();
            impl.getClass();
            input.KeyCodeConverter.checkState(Looper.myLooper() == impl.f.getLooper());
            impl.e.getClass();
        }
    }

    @Override // io.sentry.android.core.util.a_2.a_3
    public final Object f(Context context) {
        return v_2.b(context);
    }

    @Override // app.components.ComponentFactory
    public final Object create(app.components.ComponentContext componentContext) {
        components.LazyInstance<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        // Returns the shared UI executor whatever the context is.
        return UiExecutor.INSTANCE;
    }

    @Override // io.sentry.util.e_2.a_2
    public final Object k() {
        // Produces a freshly generated id on each call.
        return io.sentry.SentryUUID.generateSentryId();
    }

    @Override // media.ValueConsumer
    public final void accept(Object obj) {
        ((SessionListener) obj).onSessionUpdate();
    }

    @Override // com.google.common.base.e_2
    public final Object apply_2(Object obj) {
        // Copies into an immutable multiset, so equal elements are kept as counts: [a, b, a] gives
        // a twice and b once.
        return ImmutableMultiset.copyOf((Collection) obj);
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        // Each branch only casts the listener and null-checks it through getClass. Kinds 16 and 17
        // expect a PlaybackListener and all others a MediaEventListener; a wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 16:
                ((listeners.PlaybackListener) obj).getClass();
                return;
            case 17:
                ((listeners.PlaybackListener) obj).getClass();
                return;
            case 20:
                ((events.MediaEventListener) obj).getClass();
                return;
            case 21:
                ((events.MediaEventListener) obj).getClass();
                return;
            default:
                ((events.MediaEventListener) obj).getClass();
                return;
        }
    }

    public MultiDispatchAdapter(Object obj, int kind, Object obj2) {
        this.kind = kind;
    }

    /**
     * Kind 18 has no case in invoke, so it takes the default branch.
     */
    public MultiDispatchAdapter(int value, SessionInfo sessionInfo) {
        this.kind = 18;
    }

    /**
     * Sets kind 16, the PlaybackListener branch of invoke; only the kind is kept.
     */
    public MultiDispatchAdapter(listeners.PlaybackListener.PlaybackEvent event, f0_2 format, decoding.ReuseEvaluation evaluation) {
        this.kind = 16;
    }

    public MultiDispatchAdapter(events.MediaEventListener.MediaEvent event, int value) {
        this.kind = 20;
    }

    public static int combineHashCodes(int hash, int first, int second) {
        // The int addition wraps on overflow.
        return a2_2.a(hash) + first + second;
    }

    public static BlendMode getBlendModeColor() {
        return BlendMode.COLOR;
    }

    public static StringBuilder createStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concatMixed(String prefix, long number, String middle, String suffix) {
        // number is appended last, after middle and suffix: ("a", 5, "b", "c") gives "abc5".
        return new StringBuilder(prefix).append(middle).append(suffix).append(number);
    }

    public static NoWhenBranchMatchedException createNoWhenBranchException(androidx.compose.runtime.j composer, int key) {
        // Calls P(key) and then J() on the composer, and returns the exception without throwing
        // it.
        composer.P(key);
        composer.J();
        return new NoWhenBranchMatchedException();
    }

    public static void emitContent(int first, androidx.compose.runtime.m_2 composition, int second, kotlin.jvm.functions.Function2 content) {
        // t(first) runs before b(second, content).
        composition.t(first);
        composition.b(second, content);
    }

    @Override // androidx.compose.ui.graphics.colorspace.i_2
    public final double m(double value) {
        float[] fArr = androidx.compose.ui.graphics.colorspace.e_2.a;
        // Passes value through e_2.a, with e_2.c as the first argument.
        return androidx.compose.ui.graphics.colorspace.e_2.a(androidx.compose.ui.graphics.colorspace.e_2.c, value);
    }
}
