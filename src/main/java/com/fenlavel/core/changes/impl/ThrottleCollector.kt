/*
 * Decides for each value whether to send now or later. If durationMs has passed since the last
 * send, it launches an immediate send. Otherwise it replaces the pending delayed send, so only the
 * newest value waiting within a window is sent.
 */
package com.fenlavel.core.changes.impl

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class ThrottleCollector<T>(
	private val lastEmissionTime: AtomicLong,
	private val durationMs: Long,
	private val scope: ProducerScope<T>,
	private val ref: Ref.ObjectRef<Job>,
	private val mutex: Mutex
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val now = System.currentTimeMillis()
		val diff = now - lastEmissionTime.get()
		// Example: with durationMs 500, a last send at 1000 and a value at 1200, diff is 200, so a
		// delayed send waits 300 ms. A value at 1300 cancels that send and waits 200 ms instead.
		if (diff >= durationMs) {
			lastEmissionTime.set(now)
			// Sends run in launched coroutines, so emit returns without waiting for channel
			// capacity.
			scope.launch { throttleSend(scope, mutex, lastEmissionTime, value) }
			return
		}
		val job = ref.element

		// Replace any pending delayed send with one for the latest value.
		synchronized(job) {
			job.cancel()
			ref.element = scope.launch {
				throttleDelayedSend(scope, mutex, lastEmissionTime, durationMs, diff, value)
			}
		}
	}
}
