/*
 * Reacts to a change signal by logging it and invalidating whichever paging source the shared
 * reference holds at that moment. If the reference holds null, nothing is invalidated.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Invalidates the current PagingSource when the reactive data reports a change.
 */
internal class PagedMessagesWithHiddenInvalidation(private val currentPagingSource: Ref.ObjectRef<AtomicReference<BeeperLimitOffsetPagingSource<PagingMessageItemWithThreadInfo>?>>) {
    suspend operator fun invoke(change: Unit) {
        Logger.tag("MessagePagingInvalidation")
        Logger.d("BeeperReactiveData detected change, invalidating PagingSource")
        // The reference is read at each change, so a newer source placed there is the one
        // invalidated.
        currentPagingSource.element.get()?.invalidate()
    }
}
