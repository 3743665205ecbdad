/*
 * Sends a value to the producer's channel under the shared mutex. The send time is stamped first,
 * so later values measure their window from this point.
 */
package com.fenlavel.core.changes.impl

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun <T> throttleSend(
	scope: ProducerScope<T>,
	mutex: Mutex,
	lastEmissionTime: AtomicLong,
	value: T
) {
	mutex.withLock {
		lastEmissionTime.set(System.currentTimeMillis())
		scope.send(value)
	}
}
