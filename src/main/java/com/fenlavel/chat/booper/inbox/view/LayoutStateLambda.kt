/*
 * Stores one value per callback into the shared state: a height in pixels, an image load flag, the
 * coordinates themselves, or true.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import coil3.compose.AsyncImagePainter

// Writes a value derived from the callback argument into [state]; [kind] picks the callback.
class LayoutStateLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                val height = coordinates.size.height
                state.value = height
                return Unit
            }
            1 -> {
                val painterState = p1 as AsyncImagePainter.State
                // Only Success writes true, while Loading, Error and Empty all write false. So a
                // later non-success state resets the flag.
                val loaded = painterState is AsyncImagePainter.State.Success
                state.value = loaded
                return Unit
            }
            2 -> {
                val coordinates = p1 as LayoutCoordinates
                state.value = coordinates
                return Unit
            }
            else -> {
                // The argument is only cast, and the state gets true whatever it holds.
                p1 as z2.j
                state.value = true
                return Unit
            }
        }
    }
}
