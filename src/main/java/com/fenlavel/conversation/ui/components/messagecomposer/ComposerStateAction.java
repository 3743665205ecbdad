/*
 * A single Function0 type that carries one of two behaviours, chosen by kind; both act on the same
 * MessageComposerStateHolder and return Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ComposerStateAction implements Function0 {
    // 0 clears the composer, any other value stops voice recording
    public final int kind;
    public final MessageComposerStateHolder holder;

    public ComposerStateAction(MessageComposerStateHolder messageComposerStateHolder, int kind) {
        this.kind = kind;
        this.holder = messageComposerStateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // clear is called with true; what that flag selects is decided by the holder.
                this.holder.clear(true);
                return Unit.INSTANCE;
            }
        }
        // Example: kind 1 and kind -5 both reach this line, because only 0 has a case.
        this.holder.stopVoiceRecording();
        return Unit.INSTANCE;
    }
}
