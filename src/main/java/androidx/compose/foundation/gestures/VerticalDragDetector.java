/*
 * Handles one argument by kind. Kind 0 passes an androidx.compose.ui.input.pointer.s argument and
 * the Function2 source to DragGestureDetectorKt$detectVerticalDragGestures$5.g. Any other kind
 * applies the Function1 currently held in an l1_2 state to a Float.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerticalDragDetector implements Function1 {
    public final Object source;
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public VerticalDragDetector(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.input.pointer.s input = (androidx.compose.ui.input.pointer.s) obj;
                return DragGestureDetectorKt$detectVerticalDragGestures$5.g((Function2) this.source, input);
            default:
                l1_2 state = (l1_2) this.source;
                Float f = (Float) obj;
                // getClass serves as a null check, so a null Float throws before the function is
                // called.
                f.getClass();
                // The state is read on every call, so the newest function runs. Its result must be
                // a Number and is returned as a Float: for example, an Integer 3 becomes 3.0f.
                return Float.valueOf(((Number) ((Function1) state.getValue()).invoke(f)).floatValue());
        }
    }
}
