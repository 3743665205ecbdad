/*
 * Wraps one Function0 and, depending on $r8$classId, renders one of three composables with it. For
 * 0 it calls r9_2.b with FullscreenLambdas.menu, for 1 it calls
 * app.settings.compose.PlusButtons.PlusButton, and for any other value it calls
 * androidx.compose.material3.d1_2.d with DialogLambdas.content. The two-argument constructor sets
 * the id to 1, while the three-argument one takes the id from its int.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchableComposeLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $r8$classId;
    public final Function0 content;

    // Always renders variant 1; the index argument is ignored.
    public SwitchableComposeLambda(int i, Function0 content) {
        this.$r8$classId = 1;
        this.content = content;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // An id other than 0 or 1, such as 2 or -1, falls to the default branch.
        switch (this.$r8$classId) {
            case 0 -> {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Bit 0 of the int and whether its low two bits equal 2 decide between drawing the
                // menu call and composer.H().
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    r9_2.b(
                        this.content,
                        null,
                        false,
                        null,
                        null,
                        FullscreenLambdas.menu,
                        composer,
                        1572864,
                        62
                    );
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            // This variant skips the bit check and passes a flag word built from the constant 1,
            // whatever int arrives.
            case 1 -> {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updated = app.media.util.ChangedFlags.updateChangedFlags(1);
                app.settings.compose.PlusButtons.PlusButton(
                    this.content,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Same bit check as case 0; when it fails, composer.H() runs in place of the
                // d1_2.d call.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    androidx.compose.material3.d1_2.d(
                        this.content,
                        null,
                        false,
                        null,
                        null,
                        null,
                        app.ui.compose.DialogLambdas.content,
                        composer,
                        805306368,
                        510
                    );
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores i as given, so 0, 1 or any other value selects the matching branch in invoke.
     */
    public SwitchableComposeLambda(Function0 actionCallback, int i, byte b) {
        this.$r8$classId = i;
        this.content = actionCallback;
    }
}
