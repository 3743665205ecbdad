package com.fenlavel.conversation.ui.components.message

/**
 * Forwards the layout coordinates unchanged to onInnerContentLayoutPositioned and adds nothing
 * else.
 */
internal class BubbleContentModifierCallback(
    private val onInnerContentLayoutPositioned: (androidx.compose.ui.layout.l_2) -> Unit
): (androidx.compose.ui.layout.l_2) -> Unit {
    override fun invoke(layoutCoordinates: androidx.compose.ui.layout.l_2) = onInnerContentLayoutPositioned(layoutCoordinates)
}
