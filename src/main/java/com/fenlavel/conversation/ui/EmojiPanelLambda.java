/*
 * Shows the EmojiPanel for one message. The panel gets a width read from columnScope.f(), the
 * message's room id, and a padded modifier passed through m5.a_2.f with height. Its selection
 * callback is a ReactionSelectionHandler that is cached in the composer. The handler is rebuilt
 * only when the state holder, scroll flow, message actions, message or either Function1 changes.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;
import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmojiPanelLambda implements Function2 {
    public final w9.g_2.i_2 stateHolder;
    public final MutableState visibleState;
    public final androidx.compose.foundation.layout.c0_2 columnScope;
    public final MessageEntity message;
    public final float height;
    public final kotlinx.coroutines.flow.StateFlow scrollFlow;
    public final MessageActions callbacks;
    public final Function1 onEmojiSelect;
    public final Function1 onDismiss;

    public EmojiPanelLambda(w9.g_2.i_2 stateHolder, MutableState mutableState, androidx.compose.foundation.layout.c0_2 columnScope, MessageEntity messageEntity, float f, kotlinx.coroutines.flow.StateFlow scrollFlow, MessageActions messageActions, Function1 function1, Function1 function12) {
        this.stateHolder = stateHolder;
        this.visibleState = mutableState;
        this.columnScope = columnScope;
        this.message = messageEntity;
        this.height = f;
        this.scrollFlow = scrollFlow;
        this.callbacks = messageActions;
        this.onEmojiSelect = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // When the composer check fails, the body is skipped and the previous content stays. The
        // second argument is false only when the flags' low two bits equal 2.
        if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
            // This value is read fresh on each composition and sent straight to EmojiPanel. It is
            // not a key for the cached handler.
            float width = this.columnScope.f();
            MessageEntity messageEntity = this.message;
            String str = messageEntity.roomId;
            float f = ConversationContextMenuScreen.SpacingSmall;
            float f2 = ConversationContextMenuScreen.SpacingTiny;
            Modifier modifier = m5.a_2.f(androidx.compose.foundation.layout.r2_2.j(Modifier.Companion, 0.0f, f, 0.0f, f2, 5), this.height);
            w9.g_2.i_2 stateHolder = this.stateHolder;
            boolean zChanged = composer.changed(stateHolder);
            kotlinx.coroutines.flow.StateFlow scrollFlow = this.scrollFlow;
            // scrollFlow and messageActions are compared with changedInstance, while the state
            // holder, message and callbacks use changed. All results are ORed without
            // short-circuiting, so every comparison runs.
            boolean zChanged2 = zChanged | composer.changedInstance(scrollFlow);
            MessageActions messageActions = this.callbacks;
            boolean zChanged3 = zChanged2 | composer.changedInstance(messageActions) | composer.changed(messageEntity);
            Function1 function1 = this.onEmojiSelect;
            boolean zChanged4 = zChanged3 | composer.changed(function1);
            Function1 function12 = this.onDismiss;
            boolean zChanged5 = zChanged4 | composer.changed(function12);
            Object objRememberedValue = composer.rememberedValue();
            // On first composition the slot holds the empty marker, so a handler is always created
            // then. After that, it is recreated only when one of the six keys changed.
            if (zChanged5 || objRememberedValue == Composer.Companion.getEmpty()) {
                ReactionSelectionHandler handler = new ReactionSelectionHandler(stateHolder, scrollFlow, messageActions, messageEntity, function1, function12);
                composer.updateRememberedValue(handler);
                objRememberedValue = handler;
            }
            // visibleState goes straight to the panel and is not one of the handler's keys.
            EmojiPanelKt.EmojiPanel(stateHolder, this.visibleState, width, str, modifier, (Function1) objRememberedValue, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
