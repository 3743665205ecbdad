/*
 * Defers the chat-preview query for a fixed list of room ids until invoked, then returns the data
 * source's observation for those rooms. Each invoke makes a fresh call with the same list.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class InboxListLoader implements Function0 {
    public final InboxQueryRepo repo;
    public final List ids;

    public InboxListLoader(InboxQueryRepo inboxQueryRepo, List list) {
        this.repo = inboxQueryRepo;
        this.ids = list;
    }

    @Override
    public final Object invoke() {
        List list = this.ids;
        return this.repo.dataSource.observeChatPreviewsForRooms(list);
    }
}
