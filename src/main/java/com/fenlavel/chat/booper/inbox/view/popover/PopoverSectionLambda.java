package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.material3.d1_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.chat.booper.settings.SettingsComposablesKt;
import com.fenlavel.conversation.ui.components.details.ListItemComposables;
import com.fenlavel.inbox4.ui.ComposableSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * One lambda class for four different contents, picked by kind. Every branch receives the same
 * single callback.
 */
public final class PopoverSectionLambda implements Function2 {
    public final int kind;
    public final Function0 content;

    /**
     * The int argument does not pick the branch; this constructor always yields kind 1.
     */
    public PopoverSectionLambda(int i, Function0 actionCallback) {
        this.kind = 1;
        this.content = actionCallback;
    }

    /**
     * Here kind comes from i, and the byte only tells the two constructors apart. Values other
     * than 0, 1 and 2 fall to the default branch.
     */
    public PopoverSectionLambda(Function0 actionCallback, int i, byte b) {
        this.kind = i;
        this.content = actionCallback;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Same low-two-bits test as the other branches. When it is false, none of this
                // content is emitted.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    PopoverButtons.PopoverButton(this.content, composer, 0);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Flags come from the constant 1; the incoming int is only cast.
                int updateChangedFlags2 = StringResources.updateChangedFlags2(1);
                SettingsComposablesKt.VerificationEmojisScreen(this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    d1_2.d(this.content, null, false, null, null, null, ListItemComposables.chatAccountsLambda, composer3, 805306368, 510);
                } else {
                    composer3.H();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    r9_2.b(this.content, null, false, null, null, ComposableSingletons.lambda4, composer4, 1572864, 62);
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
        }
    }
}
