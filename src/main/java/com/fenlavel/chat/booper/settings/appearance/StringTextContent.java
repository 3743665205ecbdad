/*
 * Passes a string to li.b in one of two forms chosen by kind. Kind 0 passes the stored text as it
 * is. Any other kind passes what ag.m_2.T returns for the leave-chat confirmation resource, with
 * the text as the only element of its argument array. Both branches skip with skipToGroupEnd when
 * the composer allows.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class StringTextContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    /**
     * kind comes straight from n, and only 0 selects the plain-text branch. Every other value,
     * negative ones included, takes the resource branch.
     */
    public StringTextContent(final String text, final int n) {
        this.kind = n;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
                    // Apart from the text, the arguments are zeros and nulls covered by the 262142
                    // defaults mask, the same mask the other branch uses.
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer2.shouldExecute((intValue2 & 0x3) != 2, intValue2 & 0x1)) {
                    // The text is wrapped as the single element of an Object array together with
                    // the leave-chat confirmation resource id. The result is recomputed on every
                    // executing pass.
                    final String stringResourceWithArgs = ag.m_2.T(com.fenlavel.android.R.string.room_info_action_leave_chat_confirmation, new Object[] { this.text }, composer2);
                    li.b(stringResourceWithArgs, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
