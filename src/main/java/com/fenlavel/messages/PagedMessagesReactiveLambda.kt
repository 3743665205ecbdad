/*
 * Serves as a change callback: it logs and then invalidates whichever paging source the shared
 * reference holds when called.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity
import java.util.concurrent.atomic.AtomicReference
import logging.Logger

/** Invalidates the current paging source whenever the underlying data changes. */
internal class PagedMessagesReactiveLambda(
    private val currentPagingSource: AtomicReference<BeeperLimitOffsetPagingSource<MessageEntity>>,
) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        Logger.tag("MessagePagingInvalidation")
        Logger.log("BeeperReactiveData detected change, invalidating PagingSource")
        // If the reference is still null, the safe call skips invalidation.
        currentPagingSource.get()?.invalidate()
    }
}
