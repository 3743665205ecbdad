/*
 * One Function1 class serves three callbacks, chosen by kind. Kind 0 writes y1.c_2 of
 * coordinates.X(0L) into a MutableState, and kind 1 writes hasFocus from the focus value. Any
 * other kind passes target to the scope's t with 0, 0 and 0.0f.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class InboxLayoutCallback(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // A target or argument of the wrong type for its kind fails its cast with
        // ClassCastException.
        when (kind) {
            0 -> {
                val state = target as MutableState<Any?>
                val coordinates = p0 as LayoutCoordinates
                val position = coordinates.X(0L)
                state.value = y1.c_2(position)
            }
            1 -> {
                val state = target as MutableState<Any?>
                val focusState = p0 as androidx.compose.ui.focus.f0_2
                state.value = focusState.hasFocus
            }
            else -> {
                val placeable = target as androidx.compose.ui.layout.n1_2
                val placementScope = p0 as androidx.compose.ui.layout.n1_2.a_2
                placementScope.t(placeable, 0, 0, 0.0f)
            }
        }
    }
}
