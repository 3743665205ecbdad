/*
 * Extends d0_2 with a_7, which maps an e2_2 converter to y2_2.
 */
package androidx.compose.animation.core

public interface x_2<T> : d0_2<T> {
    public fun <V : AnimationVector> a_7(converter: e2_2<T, V>): y2_2<V>
}
