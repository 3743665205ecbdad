/*
 * Hides the composer popup by setting the holder's popup visibility state to
 * ComposerPopupVisibility.GONE. Calling it again while the popup is hidden just writes GONE again.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HidePopupAction implements Function0 {
    public final MessageComposerStateHolder stateHolder;

    public HidePopupAction(MessageComposerStateHolder messageComposerStateHolder) {
        this.stateHolder = messageComposerStateHolder;
    }

    @Override
    public final Object invoke() {
        this.stateHolder.getPopupVisibility().setValue(ComposerPopupVisibility.GONE);
        return Unit.INSTANCE;
    }
}
