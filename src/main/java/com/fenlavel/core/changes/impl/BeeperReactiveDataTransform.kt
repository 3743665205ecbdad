/*
 * Turns a flow of change sets paired with lifecycle states into a flow of snapshots.
 * SnapshotCollector computes one snapshot for each upstream pair.
 */
package com.fenlavel.core.changes.impl

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.Change2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T : Any> ReactiveData<T>.transformInto(
	flow: Flow<Pair<Set<Change2>, Lifecycle.State>>,
	collector: FlowCollector<T>
) {
	flow.collect(SnapshotCollector(downstream = collector, owner = this))
}
