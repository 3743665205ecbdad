/*
 * Runs one of three Function1 bodies on an n1_2.a_2 receiver, chosen by kind c, using the stored
 * n1_2 d.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.ui.layout.n1_2;

import coil3.compose.internal.AbstractContentPainterNode;

import kotlin.Unit;

public final class x0_2 implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final n1_2 d;

    public x0_2(n1_2 placeable, int kind) {
        this.c = kind;
        this.d = placeable;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.c) {
            // Kinds 0 and 1 make the same call, n1_2.a_2.v with d and 0, 0, and return Unit, while
            // any other kind returns the result of AbstractContentPainterNode.P1.
            case 0:
                n1_2.a_2.v((n1_2.a_2) p1, this.d, 0, 0);
                return Unit.INSTANCE;
            case 1:
                n1_2.a_2.v((n1_2.a_2) p1, this.d, 0, 0);
                return Unit.INSTANCE;
            default:
                return AbstractContentPainterNode.P1(this.d, (n1_2.a_2) p1);
        }
    }
}
