/*
 * Serves as a restart callback that re-invokes o2_2.a with the fifteen values captured at
 * construction. The incoming flags argument is only unboxed; the stored change and default flags
 * are recomputed and passed on instead.
 */
package androidx.compose.material3.internal;

import app.media.util.ComposeFlags;

import androidx.compose.foundation.layout.t2_2;
import androidx.compose.material3.ei_2;
import androidx.compose.material3.vh_2;

import kotlin.jvm.functions.Function3;

public final class j2_2 implements kotlin.jvm.functions.Function2 {
    public final TextFieldType c;
    public final CharSequence d;
    public final kotlin.jvm.functions.Function2 f;
    public final ei_2.b_2 g;
    public final Function3 n;
    public final kotlin.jvm.functions.Function2 p;
    public final kotlin.jvm.functions.Function2 s;
    public final kotlin.jvm.functions.Function2 t;
    public final boolean v;
    public final boolean w;
    public final boolean x;
    public final androidx.compose.foundation.interaction.h_2 y;
    public final t2_2 z;
    public final vh_2 A;
    public final kotlin.jvm.functions.Function2 B;
    public final int C;
    public final int H;

    public j2_2(TextFieldType type, CharSequence value, kotlin.jvm.functions.Function2 leadingIcon, ei_2.b_2 colors,
            Function3 decorationBox, kotlin.jvm.functions.Function2 label, kotlin.jvm.functions.Function2 placeholder, kotlin.jvm.functions.Function2 trailingIcon,
            boolean enabled, boolean readOnly, boolean singleLine,
            androidx.compose.foundation.interaction.h_2 interactionSource, t2_2 contentPadding, vh_2 shape,
            kotlin.jvm.functions.Function2 supportingText, int changed, int defaults) {
        this.c = type;
        this.d = value;
        this.f = leadingIcon;
        this.g = colors;
        this.n = decorationBox;
        this.p = label;
        this.s = placeholder;
        this.t = trailingIcon;
        this.v = enabled;
        this.w = readOnly;
        this.x = singleLine;
        this.y = interactionSource;
        this.z = contentPadding;
        this.A = shape;
        this.B = supportingText;
        this.C = changed;
        this.H = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        ((Integer) changedObj).getClass();
        // The stored change flags get their low bit set before ComposeFlags.updateChangedFlags, so
        // stored flags of 0x30 go in as 0x31.
        int changed = ComposeFlags.updateChangedFlags(C | 1);
        // Default flags are passed through updateChangedFlags unchanged, without the low bit set.
        int defaults = ComposeFlags.updateChangedFlags(H);
        // Arguments are passed positionally in constructor order, so this list and the constructor
        // must stay in the same sequence.
        o2_2.a(this.c, d, f, g, n, p, s, t, v, w, x, y, z, A, B, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
