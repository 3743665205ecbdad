/*
 * Adapts a call with a Composer and an int into a call to ContextMenuSheet. The five values
 * captured at construction are passed in their stored order, followed by the composer and fixed
 * flag arguments.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class ConversationBodyLambda implements Function2 {
    public final MutableTransitionState animationState;
    public final SendLaterHeaderContextMenuData stateHolder;
    public final MessageActions params;
    public final Modifier modifier;
    public final Function0 onClick;

    public ConversationBodyLambda(MutableTransitionState mutableTransitionState, SendLaterHeaderContextMenuData sendLaterHeaderContextMenuData, MessageActions messageActions, Modifier modifier, Function0 actionCallback, int i) {
        this.animationState = mutableTransitionState;
        this.stateHolder = sendLaterHeaderContextMenuData;
        this.params = messageActions;
        this.modifier = modifier;
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed flags come from the constant 1 rather than from the caller's int, so every call
        // passes the same value. The trailing 0 is passed as given.
        int changed = StringResources.updateChangedFlags(1);
        ContextMenuSheetKtKt.ContextMenuSheet(animationState, stateHolder, params, modifier, onClick, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
