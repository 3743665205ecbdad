/*
 * Three small composable bodies share one class; kind picks the body, and each body reads the
 * single boolean value. Kind 0 draws the colors category title with value passed as its switch
 * state. Kind 1 shows a check icon only when value is false. Any other kind animates a preview in
 * or out, using value as its visibility. Each body is skipped when the changed flags report no
 * change.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.lowered.AnimatedVisibilityKt;
import androidx.compose.animation.lowered.EnterExitTransitionKt;
import androidx.compose.runtime.Composer;

import com.fenlavel.compose.ChatComposables;
import com.fenlavel.conversation.ui.components.PreviewComposablesKt;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class AppearanceSectionLambda implements Function2 {
    public final int kind;
    public final boolean value;

    public AppearanceSectionLambda(boolean z, int i) {
        this.kind = i;
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The title string is looked up through the composer, so it follows the
                    // current resources when they change.
                    BeeperPrefComposableKt.titleWithOptionalSwitch(StringResources.getString(composer, com.fenlavel.android.R.string.pref_category_colors), this.value, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                boolean z = this.value;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The check icon is shown for false, not for true.
                    if (!z) {
                        composer2.startReplaceGroup(882147037);
                        ChatComposables.CheckIcon(composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        // An empty group with its own key is still opened, so the two branches
                        // occupy distinct groups; flipping value replaces one group with the other
                        // instead of reusing the icon's slots.
                        composer2.startReplaceGroup(882196048);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    EnterTransition enterTransition = EnterExitTransitionKt.f(null, 3);
                    ExitTransition exitTransition = EnterExitTransitionKt.g(null, 3);
                    // value is the visible flag here, so toggling it runs the enter or exit
                    // transition built on the two lines above.
                    AnimatedVisibilityKt.c(androidx.compose.foundation.layout.i0_2.a, this.value, null, enterTransition, exitTransition, null, PreviewComposablesKt.getPreviewLambda5(), composer3, 1600512, 18);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
