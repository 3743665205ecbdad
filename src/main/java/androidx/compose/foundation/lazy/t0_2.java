/*
 * Sums the main-axis sizes of every entry in a layout handle and reports the total, together with
 * the stored index d, to an optional callback as an i0_2. When the callback is null, nothing is
 * read or reported.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.h1_2;

import kotlin.Unit;

public final class t0_2 implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 c;
    public final int d;
    public final e0_2 f;

    public t0_2(kotlin.jvm.functions.Function1 callback, int index, e0_2 measureResult) {
        this.c = callback;
        this.d = index;
        this.f = measureResult;
    }

    @Override
    public final Object invoke(Object p1) {
        h1_2.c_2 handle = (h1_2.c_2) p1;
        kotlin.jvm.functions.Function1 callback = this.c;
        if (callback != null) {
            int count = handle.c();
            int total = 0;
            // Each packed size holds the vertical extent in the low 32 bits and the horizontal one in the high 32 bits.
            for (int index = 0; index < count; index++) {
                // For example, a packed value with 100 in its high half and 200 in its low half
                // adds 200 when f.p is Vertical and 100 otherwise; with zero entries, total stays
                // 0.
                total += (int) (this.f.p == Orientation.Vertical ? handle.a(index) & 4294967295L : handle.a(index) >> 32);
            }
            callback.invoke(new i0_2(this.d, total));
        }
        return Unit.INSTANCE;
    }
}
