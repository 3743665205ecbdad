/*
 * When invoked, reads MessageLayoutKt.minWidthThumbnail.value and the state's current
 * BubbleCoordinates, then passes those coordinates to onChange.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.Function0
import kotlin.Function1
import kotlin.Unit

class StateValueCallback(
    val state: MutableState<BubbleCoordinates>,
    val onChange: Function1<BubbleCoordinates, Unit>
) : Function0<Unit> {
    override fun invoke() {
        @Suppress("UNUSED_VARIABLE")
        val minWidth = MessageLayoutKt.minWidthThumbnail.value
        // Read at call time, so onChange receives the latest value written to the state.
        val currentValue = state.value
        onChange.invoke(currentValue)
    }
}
