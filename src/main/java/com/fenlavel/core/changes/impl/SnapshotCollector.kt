/*
 * Replaces each incoming pair with a fresh snapshot built from its changes, ignoring the state.
 */
package com.fenlavel.core.changes.impl

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.Change2
import kotlinx.coroutines.flow.FlowCollector

internal class SnapshotCollector<T>(
	private val downstream: FlowCollector<T>,
	private val owner: ReactiveData<T>
) : FlowCollector<Pair<Set<Change2>, Lifecycle.State>> {

	override suspend fun emit(value: Pair<Set<Change2>, Lifecycle.State>) {
		val changes = value.first
		// Clearing started first means changes remembered while inactive count as delivered by
		// this snapshot.
		owner.started.set(false)
		downstream.emit(owner.snapshot(changes))
	}
}
