/*
 * Stores the arguments of one ConversationListMessageKt.MediaMessageBubble call and replays it
 * with the supplied Composer each time it is invoked. The arguments are two callbacks, a
 * MessageEntity, two booleans and a background value. Only one flag word is kept, so the call ends
 * with the Composer and the value derived from $i, with no second int after it.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MessageListItemComposable implements Function2 {
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final MessageEntity $message;
    public final boolean $isSelected;
    public final boolean $isMine;
    /**
     * This value has type androidx.compose.ui.graphics.y_2 and is forwarded sixth, immediately
     * before the Composer.
     */
    public final androidx.compose.ui.graphics.y_2 $backgroundColor;
    public final int $i;

    public MessageListItemComposable(Function0 function0, Function0 function02, MessageEntity messageEntity, boolean z, boolean z2, androidx.compose.ui.graphics.y_2 backgroundColor, int i) {
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$message = messageEntity;
        this.$isSelected = z;
        this.$isMine = z2;
        this.$backgroundColor = backgroundColor;
        this.$i = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flag word gets its lowest bit set before conversion, so a stored 0 is
        // converted as 1 and a stored 3 stays 3.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        ConversationListMessageKt.MediaMessageBubble(this.$onClick, this.$onLongClick, this.$message, this.$isSelected, this.$isMine, this.$backgroundColor, composer, changed);
        return Unit.INSTANCE;
    }
}
