/*
 * Exposes formatCount from the regular message paging source as a Function1, casting each argument
 * to Integer before the call.
 */
package com.fenlavel.messages;

public final class MessagePageIndexMapper implements kotlin.jvm.functions.Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return MessageRepository$getPagedMessagesReactive$pager$1$pagingSource$2.formatCount((Integer) obj);
    }
}
