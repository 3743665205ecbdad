/*
 * Serves two roles chosen by kind. Kind 0 is a lazy-list key function: it takes an index, looks up
 * that item in the source list and returns the result of the k2_2 in state. Every other kind is a
 * Haze draw callback that draws the tint in state for the effect node taken from the source,
 * covering the whole draw size.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.animation.core.k2_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.h1_2
import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.b0_2
import dev.chrisbanes.haze.e_2
import dev.chrisbanes.haze.h_2
import dev.chrisbanes.haze.q0_2

class HazeRecordLambda(
    val state: Any?,
    val kind: Int,
    val source: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Key of the item at the given index.
            0 -> {
                val index = (p1 as Number).toInt()
                val items = source as List<*>
                // An index outside the list throws IndexOutOfBoundsException before the key is
                // computed.
                val item = items[index]

                return (state as k2_2).invoke(item)
            }

            else -> {
                val drawScope = p1 as DrawScope
                val hazeTint = state as b0_2
                val effectNode: HazeEffectNode = (source as q0_2).a
                val style = effectNode.L
                // A mask is built from the node's L style only when it is non-null; otherwise null
                // is passed.
                val mask: h1_2? = if (style != null) h_2.a(style) else null

                // The draw starts at offset 0L and uses drawScope.c() as its size.
                e_2.c(
                    drawScope,
                    hazeTint,
                    effectNode,
                    0L,
                    drawScope.c(),
                    mask
                )

                return Unit
            }
        }
    }
}
