/*
 * Runnable that builds an androidx.compose.ui.text.n_2 from the captured text, style, annotations,
 * density and font resolver and calls its b method, inside a trace section named
 * BackgroundTextMeasurement. The work runs in a nested snapshot made from the current snapshot.
 * That current snapshot must be a b_2 when run is called, otherwise IllegalStateException is
 * thrown before any measuring.
 */
package androidx.compose.foundation.text;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

public final class c0_2 implements Runnable {
    public final List $annotations;
    public final z2.c_2 $density;
    public final androidx.compose.ui.text.font.h_2.a_2 $fontFamilyResolver;
    public final LayoutDirection $layoutDirection;
    public final androidx.compose.ui.text.q0_2 $textStyle;
    public final androidx.compose.ui.text.b_2 $text;

    public c0_2(androidx.compose.ui.text.q0_2 textStyle, LayoutDirection layoutDirection, List annotations,
            androidx.compose.ui.text.b_2 text, z2.c_2 density, androidx.compose.ui.text.font.h_2.a_2 resolver) {
        this.$textStyle = textStyle;
        this.$layoutDirection = layoutDirection;
        this.$annotations = annotations;
        this.$text = text;
        this.$density = density;
        this.$fontFamilyResolver = resolver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            // parent stays null unless the current snapshot is a b_2; a null result from C(null,
            // null) is treated the same way and raises the same exception.
            androidx.compose.runtime.snapshots.i_2 current = androidx.compose.runtime.snapshots.m_2.j();
            androidx.compose.runtime.snapshots.b_2 parent;
            if (current instanceof androidx.compose.runtime.snapshots.b_2) {
                parent = (androidx.compose.runtime.snapshots.b_2) current;
            } else {
                parent = null;
            }
            androidx.compose.runtime.snapshots.b_2 snapshot;
            if (parent == null || (snapshot = parent.C(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            // Measure inside a nested mutable snapshot; it is disposed on failure, applied and disposed on success
            try {
                // The value returned by snapshot.j() is handed back to i_2.q in the finally below,
                // so that call happens even when measuring throws.
                androidx.compose.runtime.snapshots.i_2 previous = snapshot.j();
                try {
                    // The style is first combined with the layout direction by r0_2.a, and the
                    // result is what n_2 measures with.
                    androidx.compose.ui.text.q0_2 resolvedStyle = androidx.compose.ui.text.r0_2.a(this.$textStyle,
                            this.$layoutDirection);
                    List annotations = this.$annotations;
                    // A null annotation list is replaced by EmptyList, so n_2 never receives null
                    // there.
                    List list = annotations == null ? EmptyList.INSTANCE : annotations;
                    new androidx.compose.ui.text.n_2(this.$text, resolvedStyle, list, this.$density,
                            this.$fontFamilyResolver).b();
                } finally {
                    androidx.compose.runtime.snapshots.i_2.q(previous);
                }
            } catch (Throwable e) {
                snapshot.c();
                throw e;
            }
            snapshot.w().a();
            snapshot.c();
        } finally {
            // Runs on every path, including the exception for a missing snapshot, so each
            // beginSection above gets its matching end.
            Trace.endSection();
        }
    }
}
