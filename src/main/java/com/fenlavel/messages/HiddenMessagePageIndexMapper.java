/*
 * Exposes formatCount from the hidden-message paging source as a Function1, casting each argument
 * to Integer before the call and returning its result.
 */
package com.fenlavel.messages;

public final class HiddenMessagePageIndexMapper implements kotlin.jvm.functions.Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return MessageRepository$getPagedMessagesWithHiddenReactive$pager$1$pagingSource$2.formatCount((Integer) obj);
    }
}
