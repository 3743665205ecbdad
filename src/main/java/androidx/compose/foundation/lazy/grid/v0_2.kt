/*
 * Stores the layout node passed to c0 in the grid state's j_2 field, and each call replaces the
 * node stored before it.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.ui.layout.r1_2
import androidx.compose.ui.node.LayoutNode

class v0_2(@JvmField val c: LazyGridState) : r1_2 {

    override fun c0(node: LayoutNode) {
        c.j_2 = node
    }
}
