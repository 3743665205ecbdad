/*
 * Turns a MessageEntity into the id produced by ShareSheetStateHolder$sendToRoom$2$1.formatId;
 * other input types fail the cast.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import com.fenlavel.database.persistent.messages.MessageEntity;
import kotlin.jvm.functions.Function1;

public final class MessageSharePreparer implements Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return ShareSheetStateHolder$sendToRoom$2$1.formatId((MessageEntity) obj);
    }
}
