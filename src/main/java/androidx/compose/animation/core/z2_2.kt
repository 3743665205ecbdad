/*
 * Subinterface of v2_2 whose a() default always returns false.
 */
package androidx.compose.animation.core

public interface z2_2<V : AnimationVector> : v2_2<V> {
    override fun a(): Boolean = false
}
