/*
 * Turns a no-argument action into a one-argument callback that ignores its argument and runs the
 * action. Kind only decides whether the argument is cast to androidx.compose.ui.input.pointer.s or
 * to y1.c_2.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PointerEventForwarder implements Function1 {
    // Picks which of the bundled bodies invoke runs.
    public final int kind;
    public final Function0 action;

    public PointerEventForwarder(int i, Function0 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast still runs, so an argument of another type throws ClassCastException
                // before the action fires. A null argument passes the cast.
                androidx.compose.ui.input.pointer.s it = (androidx.compose.ui.input.pointer.s) obj;
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                y1.c_2 it2 = (y1.c_2) obj;
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
