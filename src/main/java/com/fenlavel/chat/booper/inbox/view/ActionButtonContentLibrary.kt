package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import icons.OutlinedArrowUpward

/**
 * ActionButtonContent's type 4, its icon's lines moved unchanged: a lazily built copy of
 * material-icons-extended's Icons.Outlined.ArrowUpward (the path, the cache holder, R8's outlined
 * path helper in camera2's u0_2), served by material-icons-extended; type 4 draws the served icon.
 * Kept out of the build.
 */
internal fun outlinedArrowUpwardCopy(): Any? {
                    // Builds the arrow vector once and caches it
                    var icon = OutlinedArrowUpward.cache
                    // Only the first call reaches the builder. Later calls reuse the cached icon.
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.c_2.a_2(
                            "Outlined.ArrowUpward", 24f, 24f, 24f, 24f, 0L, 0, false, 96,
                        )
                        val emptyPath = androidx.compose.ui.graphics.vector.k_2.a
                        val fill = androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b)
                        val path = androidx.compose.ui.graphics.vector.d_2()
                        path.h(4f, 12f)
                        path.g(1.41f, 1.41f)
                        path.f(11f, 7.83f)
                        path.l(20f)
                        path.e(2f)
                        path.l(7.83f)
                        path.g(5.58f, 5.59f)
                        path.f(20f, 12f)
                        androidx.camera.camera2.internal.u0_2.n(path, -8f, -8f, -8f, 8f)
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, fill)
                        icon = builder.b()
                        OutlinedArrowUpward.cache = icon
                    }
    return icon
}
