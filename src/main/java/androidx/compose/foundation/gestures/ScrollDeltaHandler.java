/*
 * Handles one argument by kind. Kind 0 passes a d0_2.b_2 event and the c0_2 source to
 * Draggable2DNode$drag$2.c. Any other kind runs a y1.c_2 through ScrollingLogic.c and returns the
 * result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class ScrollDeltaHandler implements Function1 {
    public final Object source;
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public ScrollDeltaHandler(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                d0_2.b_2 event = (d0_2.b_2) obj;
                return Draggable2DNode$drag$2.c((c0_2) this.source, event);
            default:
                ScrollingLogic scrollingLogic = (ScrollingLogic) this.source;
                y1.c_2 offset = (y1.c_2) obj;
                long delta = offset.a;
                long current = scrollingLogic.k;
                // The long from offset.a is combined by c with scrollingLogic.k and
                // scrollingLogic.j_2. The result is wrapped again in y1.c_2, so callers get back
                // the same wrapper type they passed in.
                long result = scrollingLogic.c(current, delta, scrollingLogic.j_2);
                return new y1.c_2(result);
        }
    }
}
