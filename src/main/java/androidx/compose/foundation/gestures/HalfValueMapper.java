/*
 * Maps one argument by kind. Kind 0 hands a Long to a MouseWheelScrollingLogic helper, and any
 * other kind halves a Float.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class HalfValueMapper implements Function1 {
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public HalfValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MouseWheelScrollingLogic$busyReceive$2$job$1.c((Long) obj);
            default:
                Float f = (Float) obj;
                // Example: 30f becomes 15f. A null argument fails when unboxed.
                return Float.valueOf(0.5f * f.floatValue());
        }
    }
}
