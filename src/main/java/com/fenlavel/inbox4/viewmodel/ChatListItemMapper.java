/*
 * Adapts ChatListViewModel$post$20.toIdText into a Function1 over InboxPreview. Any argument that
 * is not a preview fails the cast.
 */
package com.fenlavel.inbox4.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ChatListItemMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ChatListViewModel$post$20.toIdText((app.inbox.InboxPreview) obj);
    }
}
