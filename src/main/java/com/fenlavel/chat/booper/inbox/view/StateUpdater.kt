/*
 * Writes an incoming value into a shared MutableState and chooses the conversion by kind. Kind 0
 * ignores the value, sets true and returns a StateDisposeResult for the same state. Every other
 * kind casts or converts the value, stores it and returns Unit.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import logging.Logger

/** Stores the value it is invoked with in [state]; [kind] selects how that value is converted. */
class StateUpdater(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                state.value = true
                return StateDisposeResult(state, 0)
            }
            1 -> {
                // Only the height of the measured size is kept.
                state.value = (value as IntSize).height
            }
            2 -> {
                state.value = value as Long
            }
            3 -> {
                state.value = value as LayoutCoordinates
            }
            4 -> {
                // The nullable cast lets null through, and the logged id then reads null.
                val message = value as LightboxMessage?
                val logger = Logger.Default
                logger.tag("LightboxLauncher")
                logger.log("Gallery.onMediaClicked(): " + message?.id.toString())
                state.value = message
            }
            5 -> {
                state.value = value as LayoutCoordinates
            }
            6 -> {
                // toLong truncates toward zero, so 2.9f is stored as 2 and -2.9f as -2.
                state.value = (value as Float).toLong()
            }
            7 -> {
                state.value = value as LayoutCoordinates
            }
            8 -> {
                state.value = value as LayoutCoordinates
            }
            else -> {
                // Any kind above 8 or below 0 lands here and needs a Boolean value.
                state.value = value as Boolean
            }
        }
        return Unit
    }
}
