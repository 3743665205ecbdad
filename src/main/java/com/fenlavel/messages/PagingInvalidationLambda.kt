/*
 * Logs a detected change under its own tag, then invalidates the paging source held in the shared
 * reference.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo
import logging.Logger
import java.util.concurrent.atomic.AtomicReference

internal suspend fun invalidatePagingSource(
    currentPagingSource: AtomicReference<BeeperLimitOffsetPagingSource<PagingMessageItemWithoutThreadInfo>>,
) {
    Logger.tag("ThreadMessagePagingInvalidation")
    Logger.log("BeeperReactiveData detected change, invalidating PagingSource")
    // If no source is held yet, get() returns null and nothing is invalidated.
    currentPagingSource.get()?.invalidate()
}
