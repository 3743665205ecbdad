/*
 * Declares a generic type with one method, a(), that returns a b3_2.
 */
package androidx.compose.animation.core

interface u_2<T> {
    fun a(): b3_2
}
