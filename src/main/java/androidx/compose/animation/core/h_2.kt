/*
 * Declares a_7, mapping an e2_2<T, V> to a v2_2<V>.
 */
package androidx.compose.animation.core

interface h_2<T> {
   fun <V : AnimationVector> a_7(converter: e2_2<T, V>): v2_2<V>
}
