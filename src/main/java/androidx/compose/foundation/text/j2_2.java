/*
 * Builds the cursor modifier for a text field. It remembers a CursorAnimationState keyed on the
 * animation flag. When the local read through CompositionLocalsKt.t reports b(), the field state
 * reports b(), p0_2.d accepts the selection and the brush colour is specified, it launches an
 * effect with that state and attaches a draw block built from k2_2. Otherwise it returns the empty
 * modifier. Each branch opens and closes its own group inside the outer one.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.functions.Function3;

public final class j2_2 implements Function3 {
    public final androidx.compose.ui.graphics.k1_2 c;
    public final w1_2 d;
    public final androidx.compose.ui.text.input.d0_2 f;
    public final androidx.compose.ui.text.input.v_2 g;

    public j2_2(androidx.compose.ui.graphics.k1_2 brush, w1_2 fieldState, androidx.compose.ui.text.input.d0_2 value,
            androidx.compose.ui.text.input.v_2 offsetMapping) {
        this.c = brush;
        this.d = fieldState;
        this.f = value;
        this.g = offsetMapping;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        composer.P(-84507373);
        // The animation state is recreated when this flag changes between compositions, or when
        // the slot still holds the empty sentinel on first composition.
        boolean animationsEnabled = (Boolean) composer.Q(CompositionLocalsKt.w);
        boolean animationsChanged = composer.c(animationsEnabled);
        Object remembered = composer.B();
        Object empty = Composer.a_2.a;
        if (animationsChanged || remembered == empty) {
            remembered = new CursorAnimationState(animationsEnabled);
            composer.t(remembered);
        }
        CursorAnimationState state = (CursorAnimationState) remembered;
        androidx.compose.ui.graphics.k1_2 brush = this.c;
        // 16L marks an unspecified colour.
        int colorSpecified = brush.a == 16L ? 0 : 1;
        w1_2 fieldState;
        androidx.compose.ui.text.input.d0_2 value;
        Modifier result;
        // The condition short-circuits, so fieldState and value are assigned only when the earlier
        // checks pass, and they are read only inside this branch.
        if (((androidx.compose.ui.platform.h2_2) composer.Q(CompositionLocalsKt.t)).b() && (fieldState = this.d).b()
                && androidx.compose.ui.text.p0_2.d((value = this.f).b) && colorSpecified != 0) {
            composer.P(-707487962);
            androidx.compose.ui.text.b_2 text = value.a;
            long selection = value.b;
            androidx.compose.ui.text.p0_2 range = new androidx.compose.ui.text.p0_2(selection);
            boolean stateChanged = composer.D(state);
            Object effect = composer.B();
            if (stateChanged || effect == empty) {
                effect = new TextFieldCursorKt$cursor$1$1$1(state, null);
                composer.t(effect);
            }
            // The effect is keyed by the text and the selection range, so a new value for either
            // relaunches it.
            androidx.compose.runtime.p0_2.e(text, range, (kotlin.jvm.functions.Function2) effect, composer);
            boolean drawStateChanged = composer.D(state);
            androidx.compose.ui.text.input.v_2 offsetMapping = this.g;
            // The non-short-circuit | runs every change check, so each input's slot is read and
            // updated on every composition and the slot order stays fixed; || would skip the later
            // checks.
            boolean inputsChanged = drawStateChanged | composer.D(offsetMapping) | composer.O(value)
                    | composer.D(fieldState) | composer.O(brush);
            Object drawBlock = composer.B();
            if (inputsChanged || drawBlock == empty) {
                k2_2 drawCursor = new k2_2(state, offsetMapping, value, fieldState, brush);
                composer.t(drawCursor);
                drawBlock = drawCursor;
            }
            result = androidx.compose.ui.draw.j.c(modifier, (kotlin.jvm.functions.Function1) drawBlock);
            composer.J();
        } else {
            // An empty group with its own key keeps the group structure balanced in this branch
            // too.
            composer.P(-705473241);
            composer.J();
            result = Modifier.a_2.c;
        }
        composer.J();
        return result;
    }
}
