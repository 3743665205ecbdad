/*
 * Keeps vector icons in four nullable global slots. The method a builds the icon named
 * "Filled.ArrowDropDown" on its first call, stores it in d and returns that same object on every
 * later call.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.k_2

object g1_2 {
    @JvmField
    var a: c_2? = null

    @JvmField
    var b: c_2? = null

    @JvmField
    var c: c_2? = null

    @JvmField
    var d: c_2? = null

    // Builds the filled drop-down arrow icon once and caches it in [d].
    @JvmStatic
    fun a(): c_2 {
        val cached = g1_2.d
        if (cached != null) {
            return cached
        }
        val builder = c_2.a_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
        val emptyPath: List<*> = k_2.a
        val fill = androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b)
        // Reserves capacity for 32 entries, although only three nodes are added.
        val nodes = ArrayList<Any>(32)
        // The nodes get the coordinate pairs (7, 10), (5, 5) and (5, -5), in the order the path is
        // built.
        nodes.add(androidx.compose.ui.graphics.vector.e_2.f_2(7.0f, 10.0f))
        nodes.add(androidx.compose.ui.graphics.vector.e_2.m_2(5.0f, 5.0f))
        nodes.add(androidx.compose.ui.graphics.vector.e_2.m_2(5.0f, -5.0f))
        val icon = androidx.biometric.internal.viewmodel.e_2.j(
            nodes, androidx.compose.ui.graphics.vector.e_2.b_2.c, builder, nodes, fill
        )
        // Once d is stored, every later call takes the early return and skips the builder.
        g1_2.d = icon
        return icon
    }
}
