/*
 * Sends a value after the rest of the throttle window, recording the send time just before
 * sending.
 */
package com.fenlavel.core.changes.impl

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun <T> throttleDelayedSend(
	scope: ProducerScope<T>,
	mutex: Mutex,
	lastEmissionTime: AtomicLong,
	durationMs: Long,
	diff: Long,
	value: T
) {
	mutex.withLock {
		// The delay runs inside the lock, so an immediate throttleSend launched meanwhile waits
		// until this send finishes.
		delay(durationMs - diff)
		lastEmissionTime.set(System.currentTimeMillis())
		scope.send(value)
	}
}
