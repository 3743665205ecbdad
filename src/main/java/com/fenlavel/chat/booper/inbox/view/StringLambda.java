/*
 * Shows one captured string in one of three ways, chosen by caseIndex: 0 calls
 * InboxSectionLabel.showLabel, 1 draws it with li.b behind the usual check on changedArg, and any
 * other index calls EmojiPanelKt.EmojiLabel.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class StringLambda implements Function2 {
    public final int caseIndex;
    public final String text;

    /**
     * The one-argument constructor fixes caseIndex 1, the plain text form.
     */
    public StringLambda(String text) {
        caseIndex = 1;
        this.text = text;
    }

    public StringLambda(String text, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Case 0 and the default branch pass the constant 1 to updateChangedFlags and
                // never look at the value of changedArg; only case 1 branches on it.
                InboxSectionLabel.showLabel(this.text, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer textComposer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // A changedArg of 2 makes the second argument false; when the check fails, H is
                // called and no text is drawn.
                if (textComposer.s(intValue & 1, (intValue & 3) != 2)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 262142);
                } else {
                    textComposer.H();
                }
                return Unit.INSTANCE;
            default:
                Composer emojiComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                EmojiPanelKt.EmojiLabel(this.text, emojiComposer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
