/*
 * Wraps one callback as a two-argument composable body for settings and details sections, chosen
 * by an integer kind. Kind 1 shows the verification emoji screen with a fixed flag value. Kind 2
 * renders the callback with the chat-accounts lambda from ListItemComposables after a change-bit
 * check. Any other kind throws IllegalStateException when invoked.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.chat.booper.settings.SettingsComposablesKtKt;
import com.fenlavel.conversation.ui.components.details.ListItemComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopoverSectionLambda implements Function2 {
    public final int kind;
    public final Function0 content;

    /**
     * The int argument is ignored and the kind is always 1.
     */
    public PopoverSectionLambda(int i, Function0 actionCallback) {
        this.kind = 1;
        this.content = actionCallback;
    }

    /**
     * The byte is not read, and the int here becomes the kind, so this is the constructor that can
     * build kind 2.
     */
    public PopoverSectionLambda(Function0 actionCallback, int i, byte b) {
        this.kind = i;
        this.content = actionCallback;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike kind 2, there is no change-bit test: the screen is called on every invoke
                // with flag 1.
                int updateChangedFlags2 = StringResources.updateChangedFlags2(1);
                SettingsComposablesKtKt.VerificationEmojisScreen(this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // shouldExecute takes its arguments in the opposite order from the s calls in the
                // other popover files. It gets first whether the low two bits differ from 2, then
                // the low bit.
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    d1_2.d(this.content, null, false, null, null, null, ListItemComposables.INSTANCE.getChatAccountsLambda(), composer3, 805306368, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Kind 0 and the others (nothing constructs them; they name PopoverButtons and
                // inbox4.ui.ComposableSingletons.lambda4, which no file holds).
                throw new IllegalStateException("PopoverSectionLambda kind " + this.kind + " is in PopoverSectionLambdaUnbuilt.java (not built)");
        }
    }
}
