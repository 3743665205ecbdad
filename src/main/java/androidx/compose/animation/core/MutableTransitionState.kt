package androidx.compose.animation.core

@Suppress("UNCHECKED_CAST")
class v0_2<S>(o: S) : c2_2<S>() {
    /**
     * b and c both start at o. c(o) updates only b, and f records the running flag in d.
     */
    @JvmField val b: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.o_2.k(o)
    @JvmField val c: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.o_2.k(o)
    private val d: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.o_2.k(false)

    override fun a(): S = b.value as S

    override fun b(): S = c.value as S

    override fun c(o: S) {
        b.value = o
    }

    override fun d(transition: Transition<S>) {
    }

    override fun e() {
    }

    fun f(b: Boolean) {
        d.value = b
    }
}
