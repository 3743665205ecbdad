/*
 * Density-to-IntOffset function that ignores the density and returns the fixed offset.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetMapper(
    val offset: IntOffset,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset =
        offset
}
