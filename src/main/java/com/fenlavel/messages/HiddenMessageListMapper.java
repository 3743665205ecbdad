/*
 * Exposes joinRoomIds from the hidden-message paging fetch as a Kotlin Function1; the argument is
 * cast to List, so any other non-null type throws ClassCastException.
 */
package com.fenlavel.messages;

import java.util.List;

public final class HiddenMessageListMapper implements kotlin.jvm.functions.Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return MessageRepository$getPagedMessagesWithHiddenReactive$pager$1$pagingSource$2$fetchMessages$1.joinRoomIds((List) obj);
    }
}
