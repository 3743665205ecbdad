/*
 * Returns an IntOffset built from the stored packed Long, whatever Density it receives.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.Function1

class MessageOffsetFunction(val offset: Long) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offset)
    }
}
