/*
 * Holds five Compose state values made with androidx.compose.runtime.o_2.k, starting from
 * h_2("Hidden"), null, two animation constants and a string.
 */
package androidx.compose.material3.adaptive

class t_2 : a9.a_2(0), s {
    @JvmField
    val d = androidx.compose.runtime.o_2.k(h_2("Hidden"))
    @JvmField
    val f = androidx.compose.runtime.o_2.k(null)
    @JvmField
    val g = androidx.compose.runtime.o_2.k(androidx.compose.animation.s.a)
    @JvmField
    val n = androidx.compose.runtime.o_2.k(androidx.compose.animation.u_2.a)
    @JvmField
    val p = androidx.compose.runtime.o_2.k("")
}
