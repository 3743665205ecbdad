/*
 * Calls ConversationScreenKt.showFirstNudgePromptDialog with the three captured callbacks, the
 * given composer and ag.m_2.Z(1) as flags. The constructor's int argument is not stored.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConversationScreenLambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onSend;
    public final Function0 onAttach;

    public ConversationScreenLambda(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.onBack = function0;
        this.onSend = function02;
        this.onAttach = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only dereferenced, and its value plays no part in the flags.
        int flags = ag.m_2.Z(1);
        ConversationScreenKt.showFirstNudgePromptDialog(this.onBack, this.onSend, this.onAttach, composer, flags);
        return Unit.INSTANCE;
    }
}
