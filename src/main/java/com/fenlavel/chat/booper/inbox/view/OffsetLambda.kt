/*
 * Returns the fixed offset it was built with on every call, ignoring density.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(val offset: IntOffset) : (Density) -> IntOffset {
    override operator fun invoke(density: Density): IntOffset = offset
}
