package com.fenlavel.inbox

import app.inbox.db.InboxActionEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The combine step of the inbox action flows: each time any action table changes, the latest
 * rows of every table are emitted as one list, in the order of the flows. The argument is the
 * slot the compiled lambda kept for its continuation; it is not read.
 */
class InboxActionsCombineTransform(
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any?>, Array<List<InboxActionEntity>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, lists: Array<List<InboxActionEntity>>) {
        collector.emit(lists.flatMap { it })
    }
}
