/*
 * Forwards each draw call to c.a, casting the scope to LayoutNodeDrawScope first.
 */
package androidx.compose.foundation

import androidx.compose.ui.node.LayoutNodeDrawScope

class b1_2(@JvmField val c: y0_2) : androidx.compose.ui.draw.i_2 {
    override fun draw(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        c.a(scope as LayoutNodeDrawScope)
    }
}
