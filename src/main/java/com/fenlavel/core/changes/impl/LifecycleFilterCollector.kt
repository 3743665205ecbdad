/*
 * Gates pairs of changes and state by the owner's minimum lifecycle state. While active, a pair
 * passes if the owner's filter accepts its changes or the started flag is set. While inactive,
 * pairs are dropped and can only raise that flag.
 */
package com.fenlavel.core.changes.impl

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.Change2
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleFilterCollector<T : Any>(
	private val downstream: FlowCollector<Pair<Set<Change2>, Lifecycle.State>>,
	private val owner: ReactiveData<T>
) : FlowCollector<Pair<Set<Change2>, Lifecycle.State>> {

	override suspend fun emit(value: Pair<Set<Change2>, Lifecycle.State>) {
		val (changes, state) = value

		if (state.isAtLeast(owner.minimumLifecycleState)) {
			// Example: a relevant change arriving while stopped sets started. The first pair after
			// resuming then passes even if its own changes are irrelevant, and SnapshotCollector
			// clears the flag.
			if (owner.started.get() || owner.filter(changes)) {
				downstream.emit(value)
			}
		} else if (owner.filter(changes)) {
			// Remember relevant changes seen while inactive so they are delivered once active again.
			owner.started.set(true)
		}
	}
}
