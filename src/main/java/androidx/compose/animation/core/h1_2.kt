/*
 * Frame callback: it reads the frame time in nanoseconds and passes it, together with the g_2 held
 * in c and d, f, g and n, to h, then returns Unit.
 */
package androidx.compose.animation.core

import kotlin.jvm.internal.Ref

class h1_2(
	@JvmField val c: Ref.ObjectRef<*>,
	@JvmField val d: Float,
	@JvmField val f: e_2,
	@JvmField val g: j<*, *>,
	@JvmField val n: (Any?) -> Any?
	) : (Any?) -> Any?
{
	override fun invoke(frameTime: Any?): Any?
	{
		val frameTimeNanos = frameTime as Long
		val state = c.element
		h(state!! as g_2<Any?, AnimationVector>, frameTimeNanos, d, f as e_2<Any?, AnimationVector>, g as j<Any?, AnimationVector>, n)
		return Unit
	}
}
