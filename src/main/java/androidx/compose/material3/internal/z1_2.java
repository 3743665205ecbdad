/*
 * Runs o2_2.b with the captured color, style and content as a composable body, unless the composer
 * allows the body to be skipped.
 */
package androidx.compose.material3.internal;

public final class z1_2 implements kotlin.jvm.functions.Function2 {
    public final long c;
    public final androidx.compose.ui.text.q0_2 d;
    public final kotlin.jvm.functions.Function2 f;

    public z1_2(long contentColor, androidx.compose.ui.text.q0_2 typography, kotlin.jvm.functions.Function2 content) {
        this.c = contentColor;
        this.d = typography;
        this.f = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        int intValue = (Integer) changedObj;
        // When composer.s returns false, for example with flags 2, only composer.H runs; otherwise
        // o2_2.b is called with fixed flags of 0.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            o2_2.b(c, d, f, composer, 0);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
