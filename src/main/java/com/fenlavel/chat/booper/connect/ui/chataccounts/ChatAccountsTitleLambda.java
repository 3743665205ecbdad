/*
 * A Function2 over a composer and an Integer flags value that draws a captured string. caseIndex 0
 * and 1 pass the string to li.b when the flag test allows. Any other index passes it to
 * InboxComposablesKt.DimmedLabel with the flags fixed at updateChangedFlags(1).
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.material3.li;

import com.fenlavel.inbox4.ui.InboxComposablesKt;

import app.media.util.StringResources;

public final class ChatAccountsTitleLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final String text;

    public ChatAccountsTitleLambda(String text, int caseIndex) {
        // caseIndex is set to 2 whatever is passed, so objects built with this constructor always
        // take the DimmedLabel branch.
        this.caseIndex = 2;
        this.text = text;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                // The list item's label: the same plain text as case 1.
            case 1:
                String text2 = this.text;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int i = (Integer) obj2;
                // shouldExecute receives (i & 3) != 2 and i & 1. For i = 2 the first argument is
                // false and for i = 3 it is true. When shouldExecute returns false, skipToGroupEnd
                // runs instead of drawing the text.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    li.b(text2, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                String text3 = this.text;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                InboxComposablesKt.DimmedLabel(text3, composer2, StringResources.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Keeps the caseIndex it is given, so cases 0 and 1 are reachable only through this overload.
     */
    public ChatAccountsTitleLambda(String text, int caseIndex, byte marker) {
        this.caseIndex = caseIndex;
        this.text = text;
    }
}
