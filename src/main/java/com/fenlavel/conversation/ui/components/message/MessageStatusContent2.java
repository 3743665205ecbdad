/*
 * Defers one ConversationListKt.DebugMessageContent call. A message, a time, two ReplyState
 * values, an id and a Function0 are captured at construction and forwarded on each invoke.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState;
import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.Unit;

public final class MessageStatusContent2 implements kotlin.jvm.functions.Function2 {
    public final MessageEntity message;
    public final long time;
    public final ReplyState onStart;
    public final ReplyState onEnd;
    public final long id;
    public final kotlin.jvm.functions.Function0 onTap;
    @Override
    public Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        // 0x1 | 0x1 is 1, so ag.m_2.Z receives 1 no matter what the object holds.
        final int n = ag.m_2.Z(0x1 | 0x1);
        // The values follow the constructor order, with time and id as primitive longs, and then
        // come the composer and the flag word.
        ConversationListKt.DebugMessageContent(
            message, time, onStart, onEnd, id, onTap, composer, n);
        return Unit.INSTANCE;
    }
    public MessageStatusContent2(final MessageEntity message, final long time, final ReplyState onStart, final ReplyState onEnd, final long id, final kotlin.jvm.functions.Function0 onTap, int x) {
        this.message = message;
        this.time = time;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.id = id;
        this.onTap = onTap;
    }
}
