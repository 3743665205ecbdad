package com.fenlavel.conversation.ui.components.message

/**
 * Passes the coordinates straight through to onInnerContentLayoutPositioned, with no filtering or
 * change.
 */
internal class ImageContentModifierCallback(
    private val onInnerContentLayoutPositioned: (androidx.compose.ui.layout.l_2) -> Unit
): (androidx.compose.ui.layout.l_2) -> Unit {
    override fun invoke(layoutCoordinates: androidx.compose.ui.layout.l_2) = onInnerContentLayoutPositioned(layoutCoordinates)
}
