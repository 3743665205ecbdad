/*
 * Composes one of three things around one stored Function0, chosen by kind. Kind 0 calls
 * ConversationScreenKt.showConfirmDialog with it and ag.m_2.Z(1). Kind 1 passes it with
 * CardComposables.cardLambda to r9_2.b. Any other kind passes it with SheetLambdas.buttonContent
 * to d1_2.d. Kinds 1 and above skip their body with skipToGroupEnd when the composer check fails.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.CardComposables;
import com.fenlavel.ui.SheetLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Function0 content;

    /**
     * Here kind comes from the int argument, and the byte is not stored.
     */
    public ScreenContentLambda(Function0 function0, int i, byte b) {
        this.kind = i;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 does not consult the composer check and ignores the Integer's value, so
                // it always calls through.
                int flags = ag.m_2.Z(1);
                ConversationScreenKt.showConfirmDialog(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                if (composer2.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    r9_2.b(this.content, null, false, null, null, CardComposables.cardLambda, composer2, 1572864, 62);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                if (composer3.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    androidx.compose.material3.d1_2.d(this.content, null, false, null, null, null, SheetLambdas.buttonContent, composer3, 805306368, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Always creates the confirm-dialog variant; the int argument is ignored.
    public ScreenContentLambda(int i, Function0 function0) {
        this.kind = 0;
        this.content = function0;
    }
}
