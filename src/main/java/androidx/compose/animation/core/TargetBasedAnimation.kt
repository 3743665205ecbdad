/*
 * Precomputes from a spec, a converter pair and a target value: the target as a vector, a copy of
 * the initial velocity, the end value, the duration and a clamped end velocity. It then answers
 * per-time queries for value and velocity, and returns the cached end results once c(l) is true.
 */
package androidx.compose.animation.core

import vectors.VectorCopy

@Suppress("UNCHECKED_CAST")
class t_2<T, V : AnimationVector>(
    animationSpec: u_2<T>,
    @JvmField val b: e2_2<T, V>,
    @JvmField val c: T,
    initialVelocity: V
) : e_2<T, V> {
    @JvmField val a: b3_2 = animationSpec.a()

    @JvmField val d: V = b.a().invoke(c) as V
    @JvmField val e: V = VectorCopy.copy(initialVelocity) as V

    /**
     * The end value is a.b applied to the target vector and the initial velocity, converted back
     * through the converter's second function.
     */
    @JvmField val g: T = b.b().invoke(a.b(d, initialVelocity) as V)

    @JvmField val h: Long
    @JvmField val f: V

    init {
        if (a.c == null) {
            a.c = d.c()
        }
        val velocityVector = a.c
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = velocityVector.b()
        var duration = 0L
        // For each index up to a.c's size, h keeps the largest a.a.c result for that velocity
        // component, starting from 0; results 120 and 300 give h = 300.
        for (i in 0 until size) {
            val anims = a.a
            duration = maxOf(duration, anims.c(initialVelocity.a(i)))
        }
        h = duration

        f = VectorCopy.copy(a.c(h, d, initialVelocity)) as V
        // Clamp every component to the range [-a.a(), a.a()].
        val count = f.b()
        for (i in 0 until count) {
            f.e(i, f.a(i).coerceIn(-a.a(), a.a()))
        }
    }

    override fun a(): Boolean = false

    override fun b(l: Long): V {
        return if (!c(l)) {
            a.c(l, d, e) as V
        } else {
            f
        }
    }

    override fun d(): Long = h

    override fun e(): e2_2<T, V> = b

    override fun f(l: Long): T {
        if (!c(l)) {
            val convertFromVector = b.b()
            val spec = a
            // spec.b is created once and then overwritten on every call, so every user of spec a
            // shares that vector.
            if (spec.b == null) {
                spec.b = d.c()
            }
            val valueVector = spec.b
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            val size = valueVector.b()
            for (i in 0 until size) {
                val vector = spec.b
                    ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
                vector.e(i, spec.a.a(d.a(i), e.a(i), l))
            }
            val result = spec.b
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            return convertFromVector.invoke(result as V)
        }
        return g
    }

    override fun g(): T = g
}
