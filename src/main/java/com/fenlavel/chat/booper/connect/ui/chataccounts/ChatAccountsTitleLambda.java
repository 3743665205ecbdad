package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.material3.li;

import com.fenlavel.inbox4.ui.InboxComposablesKt;

import app.media.util.StringResources;

/**
 * Renders a text label in one of three ways, chosen by caseIndex.
 */
public final class ChatAccountsTitleLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final String text;

    /**
     * The caseIndex parameter is ignored, so this form always builds the default branch. Use the
     * three-argument form to select case 0 or 1.
     */
    public ChatAccountsTitleLambda(String text, int caseIndex) {
        this.caseIndex = 2;
        this.text = text;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                return ChatAccountsScreenKt.drawListItemLabel(this.text, (androidx.compose.runtime.j) obj, ((Integer) obj2).intValue());
            case 1:
                String text2 = this.text;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                if (composer.s(i & 1, (i & 3) != 2)) {
                    li.b(text2, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            default:
                String text3 = this.text;
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // The incoming flags are only unboxed, so null throws. updateChangedFlags(1) is
                // passed in their place.
                InboxComposablesKt.DimmedLabel(text3, composer2, StringResources.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * marker only separates this signature from the two-argument one and is never read.
     */
    public ChatAccountsTitleLambda(String text, int caseIndex, byte marker) {
        this.caseIndex = caseIndex;
        this.text = text;
    }
}
