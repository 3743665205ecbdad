/*
 * Two-argument composable function whose behaviour is chosen by classId. Id 0 draws through f_2.a
 * with a selection handle state and modifier, and id 1 wraps a Function3 content lambda with a
 * theme text style and the content color. Any other id builds a clickable element with a text
 * label. $state and $content are untyped, so each branch casts them to its own types; a classId
 * that does not match the stored objects fails with ClassCastException when invoke runs.
 */
package androidx.compose.foundation.text;

import androidx.compose.material3.lg_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.wg_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class c_2 implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final Object $content;
    public final long $contentColor;
    public final Object $state;

    /**
     * Always sets classId 0 and ignores flags, so ids 1 and above must come through the other
     * constructor.
     */
    public c_2(androidx.compose.foundation.text.selection.s selectionHandleState, Modifier modifier, long contentColor,
            int flags) {
        super();
        this.classId = 0;
        this.$state = selectionHandleState;
        this.$content = modifier;
        this.$contentColor = contentColor;
    }

    /**
     * Parameters come as color, state, content, id.
     */
    public c_2(long contentColor, Object state, Object content, int classId) {
        this.classId = classId;
        this.$contentColor = contentColor;
        this.$state = state;
        this.$content = content;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                androidx.compose.foundation.text.selection.s selectionHandleState = (androidx.compose.foundation.text.selection.s) this.$state;
                Modifier modifier = (Modifier) this.$content;
                Composer composer = (Composer) composerArg;
                // Id 0 ignores both the incoming flag int and the constructor's flags, passing
                // ag.m_2.Z(1) instead.
                int updateChangedFlags = ag.m_2.Z(1);
                f_2.a(selectionHandleState, modifier, this.$contentColor, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.foundation.layout.t2_2 layoutScope = (androidx.compose.foundation.layout.t2_2) this.$state;
                final Function3 function3 = (Function3) this.$content;
                final Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // The style is field m of the qk_2 value read through composer.Q(rk_2.a).
                    androidx.compose.ui.text.q0_2 textStyle = ((qk_2) composer.Q(rk_2.a)).m;
                    // The content reaches r_2.b wrapped in a p_2 that holds layoutScope and the
                    // Function3 with id 2, together with the color, the style and the flag value
                    // 384.
                    ComposableLambdaImpl scopedContent = androidx.compose.runtime.internal.k_2.c(417635459,
                            new androidx.compose.material.p_2(layoutScope, 2, function3), composer);
                    com.google.android.gms.internal.mlkit_common.r_2.b(this.$contentColor, textStyle, scopedContent,
                            composer, 384);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            default: {
                final lg_2 popupDismisser = (lg_2) this.$state;
                String label = (String) this.$content;
                final Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    androidx.compose.material3.v0_2 colors = androidx.compose.material3.w0_2.f(0L, this.$contentColor,
                            0L, composer, 13);
                    // A new g_2 click callback is built and passed to composer.t only when
                    // composer.O(popupDismisser) is true or composer.B() returned
                    // Composer.Companion.a; otherwise the object from composer.B() is used as is.
                    boolean changed = composer.O(popupDismisser);
                    Object onClick = composer.B();
                    if (changed || onClick == Composer.Companion.a) {
                        onClick = new androidx.activity.g_2(popupDismisser, 5);
                        composer.t(onClick);
                    }
                    // w0_2.f is given only the content color, with 0L in the other two color
                    // slots, and the label reaches d1_2.d through a wg_2 with id 0.
                    androidx.compose.material3.d1_2.d((kotlin.jvm.functions.Function0) onClick, null, false, null, colors, null,
                            androidx.compose.runtime.internal.k_2.c(521110564, new wg_2(label, 0), composer), composer,
                            805306368, 494);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
