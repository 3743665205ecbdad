/*
 * Creates the paging source for a single thread's messages when invoked, and records it in a
 * shared AtomicReference. Each call builds a fresh BeeperLimitOffsetPagingSource tagged
 * "ThreadMessagePagingReactive", keyed by StartingPointWithHiddenKeyMapper(1). It loads through a
 * ThreadMessagesPageLoader given the captured ids, thread id, starting point, hidden flag and
 * repository.
 */
package com.fenlavel.messages;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadMessagePagingInitializer implements kotlin.jvm.functions.Function0 {
    public final AtomicReference pagerRef;
    public final List messageIds;
    public final String threadId;
    public final MessageRepository.PagingMessagesStartingPoint sourceFactory;
    public final boolean includeHidden;
    public final MessageRepository repository;

    public ThreadMessagePagingInitializer(AtomicReference atomicReference, List list, String str, MessageRepository.PagingMessagesStartingPoint pagingMessagesStartingPoint, boolean z, MessageRepository messageRepository) {
        this.pagerRef = atomicReference;
        this.messageIds = list;
        this.threadId = str;
        this.sourceFactory = pagingMessagesStartingPoint;
        this.includeHidden = z;
        this.repository = messageRepository;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Unlike the main-timeline initializer, keys come from StartingPointWithHiddenKeyMapper
        // and the loader also receives threadId, so every page stays scoped to that thread.
        BeeperLimitOffsetPagingSource beeperLimitOffsetPagingSource = new BeeperLimitOffsetPagingSource("ThreadMessagePagingReactive", new StartingPointWithHiddenKeyMapper(1), new ThreadMessagesPageLoader(this.messageIds, this.threadId, this.sourceFactory, this.includeHidden, this.repository));
        // Publishing before returning lets whoever shares pagerRef reach the latest thread source;
        // each new invoke replaces the reference left by the previous one.
        this.pagerRef.set(beeperLimitOffsetPagingSource);
        return beeperLimitOffsetPagingSource;
    }
}
