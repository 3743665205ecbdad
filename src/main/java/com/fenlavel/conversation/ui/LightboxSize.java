/*
 * Composes one of two components around the stored Function0, chosen by kind. Kind 0 passes it
 * with ConversationScreenComposables.buttonContent to d1_2.d. Any other kind passes it with
 * SearchComposables.iconContent to r9_2.b, using a padded modifier sized 60 through SizeKt.s. Both
 * branches skip their body with skipToGroupEnd when the composer check fails.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.messagesearch.SearchComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LightboxSize implements Function2 {
    public final int kind;
    public final Function0 content;

    public LightboxSize(int i, Function0 function0) {
        this.kind = i;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The check's second argument is false only when the flags' low two bits equal 2,
                // for example 2 & 3 = 2.
                if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    androidx.compose.material3.d1_2.d(this.content, null, false, null, null, null, ConversationScreenComposables.buttonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Only the third padding argument is nonzero (4). The padded modifier is then
                    // given 60 through SizeKt.s.
                    Modifier modifier = SizeKt.s(androidx.compose.foundation.layout.r2_2.j(Modifier.Companion, 0.0f, 0.0f, 4, 0.0f, 11), 60);
                    r9_2.b(this.content, modifier, false, null, null, SearchComposables.iconContent, composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
