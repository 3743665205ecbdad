/*
 * Holds one target object and a kind that selects among three callbacks: kind 0 handles a pointer
 * event for a text field selection manager, kind 1 writes cursor handle data into a semantics
 * receiver, and any other kind places a captured placeable. The target must have the type that the
 * chosen kind casts to.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import androidx.compose.ui.input.pointer.PointerEvent;

import kotlin.Unit;

public final class h1_2 implements kotlin.jvm.functions.Function1 {
    public final int c;
    public final Object d;

    public h1_2(Object target, int kind) {
        c = kind;
        d = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (c) {
            case 0:
                // Delegates to the static c of the cursor-handle lambda class and returns its
                // result unchanged.
                return CoreTextFieldKt$TextFieldCursorHandle$2$1$1$2.c((TextFieldSelectionManager) this.d,
                        (PointerEvent) argument);
            case 1:
                {
                    androidx.compose.foundation.text.selection.s selection =
                            (androidx.compose.foundation.text.selection.s) this.d;
                    ((androidx.compose.ui.semantics.c0_2) argument)
                            .a(androidx.compose.foundation.text.selection.t0_2.c,
                            new androidx.compose.foundation.text.selection.s0_2(Handle.Cursor, selection.a(),
                            SelectionHandleAnchor.Middle, true));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.ui.layout.n1_2 placeable = (androidx.compose.ui.layout.n1_2) this.d;
                    // Places the captured placeable at offset 0,0 in the placement scope passed as
                    // the argument.
                    androidx.compose.ui.layout.n1_2.a_2.y((androidx.compose.ui.layout.n1_2.a_2) argument, placeable, 0, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
