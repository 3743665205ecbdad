package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stores the callback's argument in [state]. [kind] 0 stores a value derived from layout coordinates,
 * 1 stores the argument as is, any other kind stores it as a Boolean.
 */
class StateUpdateCallback(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 requires a LayoutCoordinates argument, and kind 1 requires a d0_2; any other
            // argument type throws ClassCastException before state changes.
            0 -> state.value = androidx.compose.ui.layout.t_2.a(p1 as LayoutCoordinates)
            1 -> state.value = p1 as androidx.compose.ui.text.input.TextFieldValue
            else -> state.value = p1 as Boolean
        }
        // Unit is returned for every kind, so callers get no result back from the update.
        return Unit
    }
}
