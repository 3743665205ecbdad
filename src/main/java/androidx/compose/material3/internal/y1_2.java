/*
 * Acts as a restart callback that calls r_2.b again with the captured color, style and content,
 * ignoring the incoming flags except for unboxing them.
 */
package androidx.compose.material3.internal;

import app.media.util.ComposeFlags;

public final class y1_2 implements kotlin.jvm.functions.Function2 {
    public final long c;
    public final androidx.compose.ui.text.q0_2 d;
    public final kotlin.jvm.functions.Function2 f;
    public final int g;

    public y1_2(long contentColor, androidx.compose.ui.text.q0_2 typography, kotlin.jvm.functions.Function2 content, int changed) {
        this.c = contentColor;
        this.d = typography;
        this.f = content;
        this.g = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        ((Integer) changedObj).intValue();
        // The stored flags get their low bit set before updating, so 2 is passed in as 3.
        int changed = ComposeFlags.updateChangedFlags(g | 1);
        com.google.android.gms.internal.mlkit_common.r_2.b(c, d, f, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
