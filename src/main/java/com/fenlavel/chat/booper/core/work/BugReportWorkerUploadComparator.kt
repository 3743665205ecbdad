/*
 * Orders bridge states by the natural ordering of their names, ascending.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.bridges.BridgeState

class BugReportWorkerUploadComparator<T> : java.util.Comparator<BridgeState> {
    override fun compare(a: BridgeState, b: BridgeState): Int = compareValues(a.name, b.name)
}
