/*
 * Holds one animation's state: its current value lives in the observable MutableState d, and f
 * holds its velocity as a vector. a() turns f back into T through the function that c.b() returns.
 * Timestamps g and n and the running flag p are public mutable fields.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class j<T, V : AnimationVector>(
    @JvmField val c: e2_2<T, V>,
    o1: T,
    o_: V?,
    @JvmField var g: Long,
    @JvmField var n: Long,
    @JvmField var p: Boolean,
) : State<T> {
    @JvmField
    val d: MutableState<T> = androidx.compose.runtime.o_2.k(o1)

    // A copy of the given velocity, or the converted initial value reset in place
    @JvmField
    var f: V = (if (o_ != null) yi.d_2.m(o_) else c.a().invoke(o1).also { it.d() }) as V

    /**
     * Flag bit 4 drops the given velocity. Both timestamps start at Long.MIN_VALUE, and p starts
     * false.
     */
    constructor(c: e2_2<T, V>, o1: T, o_: V?, i: Int) : this(
        c,
        o1,
        if ((i and 4) != 0) null else o_,
        Long.MIN_VALUE,
        Long.MIN_VALUE,
        false
    )

    /**
     * Yields a new T on each call and does not change f.
     */
    fun a(): T {
        return c.b().invoke(f)
    }

    override val value: T
        get() = d.value as T

    override fun toString(): String {
        return "AnimationState(value=" + d.value + ", velocity=" + a() + ", isRunning=" + p +
            ", lastFrameTimeNanos=" + g + ", finishedTimeNanos=" + n + ")"
    }
}
