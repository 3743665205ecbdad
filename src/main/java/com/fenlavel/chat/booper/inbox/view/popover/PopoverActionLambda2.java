/*
 * Wraps one zero-argument callback as a two-argument composable body that picks one of five
 * renderings by an integer kind. Each call casts its first argument to a Composer and its second
 * to an Integer of change bits. It tests those bits through the composer, then either emits the
 * chosen content with the callback or takes the composer's else path. Kinds 0 to 3 have their own
 * cases, and any other value, negative ones included, falls to the default rendering.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.material3.d1_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.settings.SwitchLambda;
import com.fenlavel.conversation.ui.ConversationComposables;
import com.fenlavel.conversation.ui.ConversationSingletons;
import com.fenlavel.stickers.StickerComposableSingletons2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopoverActionLambda2 implements Function2 {
    /**
     * Fixed at construction and read on every invoke. Values 0 to 3 choose a case and every other
     * value takes the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever renderer the kind selects. It is never
     * invoked here.
     */
    public final Function0 content;

    public PopoverActionLambda2(int i, Function0 actionCallback) {
        this.kind = i;
        this.content = actionCallback;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The composer gets the low bit of the change value and whether its low two bits
                // differ from 2. For a value of 2 the second argument is false, and for 0, 1 or 3
                // it is true. The same test guards every case below.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    PopoverButtons.PopoverButton(this.content, composer, 0);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Renders with a lambda from the settings package in its content slot. The
                    // trailing 805306368 and 510 recur in kinds 2 and 3.
                    d1_2.a(this.content, null, false, null, null, null, null, null, SwitchLambda.lambda3, composer2, 805306368, 510);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    d1_2.d(this.content, null, false, null, null, null, ConversationSingletons.lambda8, composer3, 805306368, 510);
                } else {
                    composer3.H();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.s(intValue4 & 1, (intValue4 & 3) != 2)) {
                    d1_2.a(this.content, null, false, null, null, null, null, null, ConversationComposables.noticeLambda, composer4, 805306368, 510);
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
            // Also reached by negative kinds. This branch uses a different renderer with other
            // trailing integers, 1572864 and 62.
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.s(intValue5 & 1, (intValue5 & 3) != 2)) {
                    r9_2.b(this.content, null, false, null, null, StickerComposableSingletons2.emptyStateLambda, composer5, 1572864, 62);
                } else {
                    composer5.H();
                }
                return Unit.INSTANCE;
        }
    }
}
