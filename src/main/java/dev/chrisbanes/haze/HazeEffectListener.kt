/*
 * Interface that is told to draw into a layout node scope and is told when it is detached.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.node.LayoutNodeDrawScope

internal interface HazeEffectListener {
    fun onDraw(drawScope: LayoutNodeDrawScope)

    fun onDetach()
}
