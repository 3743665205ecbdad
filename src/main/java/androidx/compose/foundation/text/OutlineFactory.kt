package androidx.compose.foundation.text

import androidx.compose.ui.unit.LayoutDirection

/**
 * An outline factory which returns the given path.
 *
 * @param path the path to wrap
 */
class OutlineFactory(@JvmField val path: androidx.compose.ui.graphics.l_2) : androidx.compose.ui.graphics.j1_2 {
    /**
     * Size, layout direction and density are ignored; the same path is always wrapped.
     */
    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: androidx.compose.ui.unit.Density
    ): androidx.compose.ui.graphics.x0_2 {
        return androidx.compose.ui.graphics.x0_2.a_2(path)
    }
}
