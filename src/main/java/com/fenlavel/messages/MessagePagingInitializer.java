/*
 * Creates the paging source for the main message timeline when invoked, and records it in a shared
 * AtomicReference. Each call builds a fresh BeeperLimitOffsetPagingSource tagged
 * "MessagePagingReactive". That source uses StartingPointTimestampKeyMapper(1) for keys and loads
 * through a PagedMessagesReactivePagingSource. The loader gets the captured message ids, starting
 * point, hidden flag and repository.
 */
package com.fenlavel.messages;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MessagePagingInitializer implements kotlin.jvm.functions.Function0 {
    public final AtomicReference pagerRef;
    public final List messageIds;
    public final MessageRepository.PagingMessagesStartingPoint sourceFactory;
    public final boolean includeHidden;
    public final MessageRepository repository;

    public MessagePagingInitializer(AtomicReference atomicReference, List list, MessageRepository.PagingMessagesStartingPoint pagingMessagesStartingPoint, boolean z, MessageRepository messageRepository) {
        this.pagerRef = atomicReference;
        this.messageIds = list;
        this.sourceFactory = pagingMessagesStartingPoint;
        this.includeHidden = z;
        this.repository = messageRepository;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // A new source is built on every invoke; the captured ids, starting point, flag and
        // repository are shared by all sources this instance creates.
        BeeperLimitOffsetPagingSource beeperLimitOffsetPagingSource = new BeeperLimitOffsetPagingSource("MessagePagingReactive", new StartingPointTimestampKeyMapper(1), new PagedMessagesReactivePagingSource(this.messageIds, this.sourceFactory, this.includeHidden, this.repository));
        // The source is stored before it is returned, so the holder of pagerRef sees the newest
        // one. A second invoke overwrites the reference to the first.
        this.pagerRef.set(beeperLimitOffsetPagingSource);
        return beeperLimitOffsetPagingSource;
    }
}
