/*
 * Holds the state of one running animation: its spec, target, start time, finish callback, a
 * Compose state for the value, the velocity vector, the last frame time and a running flag that
 * starts true. a() clears that flag and then runs the callback.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import vectors.VectorCopies

class g_2<T, V : AnimationVector>(
	initialValue: T,
	spec: e2_2<T, V>,
	initialVelocityVector: AnimationVector,
	lastFrameTimeNanos: Long,
	targetValue: T,
	startTime: Long,
	onFinished: () -> Unit
)
{
	@JvmField
	val a: e2_2<T, V> = spec

	@JvmField
	val b: T = targetValue

	@JvmField
	val c: Long = startTime

	@JvmField
	val d: () -> Unit = onFinished

	@JvmField
	val e: MutableState<T> = androidx.compose.runtime.o_2.k(initialValue)

	@JvmField
	var f: V = VectorCopies.copy(initialVelocityVector) as V

	@JvmField
	var g: Long = lastFrameTimeNanos

	@JvmField
	var h: Long = Long.MIN_VALUE

	@JvmField
	val i: MutableState<Boolean> = androidx.compose.runtime.o_2.k(true)

	fun a()
	{
		i.setValue(false)
		d.invoke()
	}

	fun b(): T
	{
		// Converts the velocity vector f into T using the spec's b() converter.
		return a.b().invoke(f)
	}
}
