/*
 * Throttles a flow into a producer's channel. The flow is collected through a ThrottleCollector
 * that shares three things: the last send time, a mutex and the pending delayed-send job. Values
 * therefore reach the channel roughly at most once per durationMs.
 */
package com.fenlavel.core.changes.impl

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

internal suspend fun <T> ProducerScope<T>.throttleCollect(
	flow: Flow<T>,
	durationMs: Long
) {
	// Starting at zero makes the first value's diff the full current time, so it is sent at once.
	val lastEmissionTime = AtomicLong(0)
	val mutex = Mutex()
	val ref = Ref.ObjectRef<Job>()
	// A fresh placeholder job gives the first delayed send something to cancel and lock on.
	ref.element = Job()

	flow.collect(
		ThrottleCollector(
			lastEmissionTime = lastEmissionTime,
			durationMs = durationMs,
			scope = this@throttleCollect,
			ref = ref,
			mutex = mutex
		)
	)
}
