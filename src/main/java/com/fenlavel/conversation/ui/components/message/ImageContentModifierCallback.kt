/*
 * Forwards each layout coordinates value it receives, unchanged, to the
 * onInnerContentLayoutPositioned function given at construction, so that function can be used
 * wherever a function of this type is expected.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
internal class ImageContentModifierCallback(
    private val onInnerContentLayoutPositioned: (androidx.compose.ui.layout.l_2) -> Unit
): (androidx.compose.ui.layout.l_2) -> Unit {
    // The wrapped function's result is returned as is, and the class keeps no state of its own.
    override fun invoke(layoutCoordinates: androidx.compose.ui.layout.l_2) = onInnerContentLayoutPositioned(layoutCoordinates)
}
