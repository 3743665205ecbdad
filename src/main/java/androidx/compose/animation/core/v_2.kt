package androidx.compose.animation.core

/**
 * Creates a new [b3_2] around the wrapped [a] on each call.
 */
public class v_2<T>(@JvmField public val a: f0_2) :
    u_2<T> {

    /**
     * A new b3_2 is returned on every call, so two calls never share one instance.
     */
    override fun a(): b3_2<*> {
        return b3_2<AnimationVector>(a)
    }
}
