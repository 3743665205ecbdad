package com.fenlavel.messages

import com.fenlavel.messages.MessageRepository.PagingMessagesStartingPoint
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

// Creates the paging source for the hidden-inclusive message pager and remembers it in the holder.
class PagedMessagesWithHiddenReactiveProvider(
    val pagerHolder: Ref.ObjectRef<AtomicReference<Any?>>,
    val allIds: List<String>,
    val startingPoint: PagingMessagesStartingPoint,
    val messageRepository: MessageRepository,
) : () -> BeeperLimitOffsetPagingSource<*, *> {

    override fun invoke(): BeeperLimitOffsetPagingSource<*, *> {
        val beeperLimitOffsetPagingSource = BeeperLimitOffsetPagingSource(
            "MessagePagingWithHiddenReactive",
            MessageMapper(1),
            `MessageRepository$getPagedMessagesWithHiddenReactive$pager$1$pagingSource$2`(allIds, startingPoint, messageRepository, null),
        )
        // Every call builds a new source and overwrites the holder, so the holder always refers to
        // the most recently created source.
        pagerHolder.element.set(beeperLimitOffsetPagingSource)
        return beeperLimitOffsetPagingSource
    }
}
