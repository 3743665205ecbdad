/*
 * Composable slot content that shows the selected icon when the captured checked flag is true, and
 * emits nothing inside its group when it is false.
 */
package app.settings.compose;

import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;

import icons.SelectionIcons;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final boolean checked;

    public ToggleLambda(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // Each branch passes its own key to composer.P and is closed by composer.J, so the
            // checked and unchecked cases stay apart.
            if (this.checked) {
                composer.P(281592563);
                v9_2.b(SelectionIcons.selected(), null, null, ((o2_2) composer.Q(p2_2.a)).a, composer, 48, 4);
                composer.J();
            } else {
                composer.P(281848189);
                composer.J();
            }
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
