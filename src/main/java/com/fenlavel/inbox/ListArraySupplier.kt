/*
 * A no-argument function object that returns a new array holding one null slot for each flow in
 * flows.
 */
package com.fenlavel.inbox

import kotlinx.coroutines.flow.Flow
import app.inbox.db.InboxActionEntity

class ListArraySupplier(
    val flows: Array<Flow<List<InboxActionEntity>>>,
) :
    () -> Array<List<InboxActionEntity>?> {
    override fun invoke(): Array<List<InboxActionEntity>?> {
        val result = arrayOfNulls<List<InboxActionEntity>>(flows.size)
        return result
    }
}
