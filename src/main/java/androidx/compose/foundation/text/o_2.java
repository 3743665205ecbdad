/*
 * Calls q_2.a again with the eighteen values captured at construction plus the composer passed to
 * invoke, and reads the int second argument only to discard it. The first flags word C has its low
 * bit set before it passes through ag.m_2.Z, the second word H goes through Z unchanged, and the
 * mask L is forwarded directly.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class o_2 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.input.d0_2 c;
    public final kotlin.jvm.functions.Function1 d;
    public final Modifier f;
    public final boolean g;
    public final androidx.compose.ui.text.q0_2 n;
    public final v1_2 p;
    public final u1_2 s;
    public final boolean t;
    public final int v;
    public final int w;
    public final androidx.compose.ui.text.input.k0_2 x;
    public final kotlin.jvm.functions.Function1 y;
    public final androidx.compose.foundation.interaction.i_2 z;
    public final androidx.compose.ui.graphics.k1_2 A;
    public final Function3 B;
    public final int C;
    public final int H;
    public final int L;

    /**
     * The parameter order mirrors the argument order of q_2.a, which invoke relies on when
     * forwarding the fields positionally. A change to that call's parameters must be matched here
     * and in the field list.
     */
    public o_2(androidx.compose.ui.text.input.d0_2 value, kotlin.jvm.functions.Function1 onValueChange, Modifier modifier, boolean firstFlag, androidx.compose.ui.text.q0_2 textStyle, v1_2 options, u1_2 actions, boolean secondFlag, int firstCount, int secondCount, androidx.compose.ui.text.input.k0_2 transformation, kotlin.jvm.functions.Function1 onResult, androidx.compose.foundation.interaction.i_2 interactionSource, androidx.compose.ui.graphics.k1_2 graphics, Function3 content, int changed, int changed1, int mask) {
        this.c = value;
        this.d = onValueChange;
        this.f = modifier;
        this.g = firstFlag;
        this.n = textStyle;
        this.p = options;
        this.s = actions;
        this.t = secondFlag;
        this.v = firstCount;
        this.w = secondCount;
        this.x = transformation;
        this.y = onResult;
        this.z = interactionSource;
        this.A = graphics;
        this.B = content;
        this.C = changed;
        this.H = changed1;
        this.L = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing with 1 sets only bit 0, so C = 0 becomes 1 before Z and C = 7 stays 7.
        int flags = ag.m_2.Z(this.C | 1);
        int flags1 = ag.m_2.Z(this.H);
        // Every field is passed in declaration order, with the composer inserted after B and the
        // two adjusted words and L at the end.
        q_2.a(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, this.x, this.y, this.z, this.A, this.B, composer, flags, flags1, this.L);
        return kotlin.Unit.INSTANCE;
    }
}
