/*
 * Abstract base with a mutable integer a, starting at 300, and a collection b.
 */
package androidx.compose.animation.core

abstract class u0_2<T, E : s0_2> {

    @JvmField var a: Int = 300
    @JvmField val b: androidx.collection.a0_2<E>

    init {
        androidx.collection.m_2.a
        b = androidx.collection.a0_2()
    }
}
