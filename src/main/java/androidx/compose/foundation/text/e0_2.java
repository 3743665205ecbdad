/*
 * Runnable with two behaviours chosen by classId. Id 0 measures text in the background: inside a
 * BackgroundTextMeasurement trace section it opens a nested snapshot from the current b_2
 * snapshot, builds an s2.c_2 from a plain String with two empty span lists, and calls b. Any other
 * id reuses the five object slots for media3 session objects: it calls run on the connection
 * callback and passes a new g_2 and y_2.a() to v on the returned value. The field names describe
 * only id 0; other ids store unrelated objects in them.
 */
package androidx.compose.foundation.text;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.EmptyList;

public final class e0_2 implements Runnable {
    public final int classId;
    public final Object $density;
    public final Object $fontFamilyResolver;
    public final Object $layoutDirection;
    /**
     * Typed Serializable so it can hold either the String read by id 0 or the AtomicBoolean read
     * by other ids, both of which implement it.
     */
    public final Serializable $text;
    public final Object $textStyle;

    /**
     * Slot order is style, direction, text, density, resolver; the non-zero branch reads the same
     * slots back as session, callback, first flag, result holder and second flag.
     */
    public e0_2(Object textStyle, Object layoutDirection, Serializable text, Object density,
            Object fontFamilyResolver, int classId) {
        this.classId = classId;
        this.$textStyle = textStyle;
        this.$layoutDirection = layoutDirection;
        this.$text = text;
        this.$density = density;
        this.$fontFamilyResolver = fontFamilyResolver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0: {
                androidx.compose.ui.text.q0_2 textStyle = (androidx.compose.ui.text.q0_2) this.$textStyle;
                LayoutDirection layoutDirection = (LayoutDirection) this.$layoutDirection;
                String text = (String) this.$text;
                z2.c_2 density = (z2.c_2) this.$density;
                androidx.compose.ui.text.font.h_2.a_2 resolver = (androidx.compose.ui.text.font.h_2.a_2) this.$fontFamilyResolver;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    androidx.compose.runtime.snapshots.i_2 current = androidx.compose.runtime.snapshots.m_2.j();
                    androidx.compose.runtime.snapshots.b_2 parent;
                    if (current instanceof androidx.compose.runtime.snapshots.b_2) {
                        parent = (androidx.compose.runtime.snapshots.b_2) current;
                    } else {
                        parent = null;
                    }
                    androidx.compose.runtime.snapshots.b_2 snapshot;
                    // A current snapshot that is not a b_2, or a null result from C, raises
                    // IllegalStateException before anything is measured, and the outer finally
                    // still ends the trace section.
                    if (parent == null || (snapshot = parent.C(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    // Measure inside a nested mutable snapshot; it is disposed on failure, applied and disposed on success
                    try {
                        androidx.compose.runtime.snapshots.i_2 previous = snapshot.j();
                        try {
                            androidx.compose.ui.text.q0_2 resolvedStyle = androidx.compose.ui.text.r0_2.a(textStyle,
                                    layoutDirection);
                            // Both span lists are empty, so the measured result depends only on
                            // the string, the resolved style, the resolver and the density.
                            new s2.c_2(text, resolvedStyle, EmptyList.INSTANCE, EmptyList.INSTANCE, resolver, density)
                                    .b();
                        } finally {
                            // The value from snapshot.j() goes back to i_2.q here whether or not
                            // measuring throws.
                            androidx.compose.runtime.snapshots.i_2.q(previous);
                        }
                    } catch (Throwable e) {
                        snapshot.c();
                        throw e;
                    }
                    // Reached only when measuring returned normally, because a thrown error has
                    // already called c() and left the method.
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            }
            default: {
                androidx.media3.session.b_2 session = (androidx.media3.session.b_2) this.$textStyle;
                androidx.media3.session.b_2.a_2 connectionCallback = (androidx.media3.session.b_2.a_2) this.$layoutDirection;
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.$text;
                androidx.media3.session.b_2.b_3 resultHolder = (androidx.media3.session.b_2.b_3) this.$density;
                final AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.$fontFamilyResolver;
                // The g_2 is built with tag 1 and receives the session, the first AtomicBoolean,
                // the result holder and the second AtomicBoolean in that order, so swapping the
                // two flags at construction swaps them here too.
                connectionCallback.run().v(
                        new io.sentry.android.core.internal.util.g_2(session, atomicBoolean, resultHolder,
                                atomicBoolean2, 1),
                        com.google.common.util.concurrent.y_2.a());
                return;
            }
        }
    }
}
