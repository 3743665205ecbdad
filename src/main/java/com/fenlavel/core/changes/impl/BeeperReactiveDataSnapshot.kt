/*
 * Computes the data's value by running its block with the given changes on the IO dispatcher,
 * suspending the caller until it finishes.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.Change2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> ReactiveData<T>.snapshot(changes: Set<Change2>): T {
	return withContext(Dispatchers.IO) { this@snapshot.block(changes) }
}
