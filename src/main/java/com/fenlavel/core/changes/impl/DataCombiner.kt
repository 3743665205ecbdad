/*
 * Pairs a change set with a lifecycle state unchanged, in the shape the collectors consume.
 */
package com.fenlavel.core.changes.impl

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.Change2

private val dataCombiner: (suspend (Set<Change2>, Lifecycle.State) -> Pair<Set<Change2>, Lifecycle.State>) =
	{ changes, state -> Pair(changes, state) }
