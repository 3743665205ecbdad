/*
 * Returns, on each call, one of two values chosen by kind: the progress fraction between two
 * anchor positions of an AnchoredDraggableState, or whether a ScrollableNode is attached. The
 * owner's type must match the kind or the cast throws.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class AnchoredDragFractionSupplier implements Function0 {
    public final Object owner;
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public AnchoredDragFractionSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnchoredDraggableState state = (AnchoredDraggableState) this.owner;
                float floatValue = state.b().c(state.h.getValue());
                // The distance between the positions that state.b() gives for state.h and state.i.
                // If that distance is NaN or no more than 1e-6, the division is skipped and the
                // fraction stays 1.
                float floatValue2 = state.b().c(state.i.getValue()) - floatValue;
                float abs = Math.abs(floatValue2);
                float f = 1.0f;
                if (!Float.isNaN(abs) && abs > 1.0E-6f) {
                    // Example: with positions 100 and 300 and state.e() at 250, the fraction is
                    // (250-100)/200 = 0.75. Anything below 1e-6 snaps to 0 and anything above
                    // 0.999999 snaps to 1.
                    f = (state.e() - floatValue) / floatValue2;
                    if (f < 1.0E-6f) {
                        f = 0.0f;
                    } else if (f > 0.999999f) {
                        f = 1.0f;
                    }
                }
                return Float.valueOf(f);
            default:
                return Boolean.valueOf(((ScrollableNode) this.owner).isAttached());
        }
    }
}
