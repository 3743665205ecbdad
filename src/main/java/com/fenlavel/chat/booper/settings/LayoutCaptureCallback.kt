/*
 * Writes into one shared MutableState what each call delivers: variant 0 a value derived from the
 * layout coordinates, variant 1 a BubbleCoordinates around them, and any other variant the Boolean
 * itself.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.functions.Function1

// Stores layout or flag updates into the given state; `variant` picks the kind.
class LayoutCaptureCallback(
    val settings: androidx.compose.runtime.MutableState<Any?>,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Every branch uses a plain `as` cast, so pairing a variant with the wrong
                // argument type throws ClassCastException and leaves the state unchanged.
                val coordinates = p1 as LayoutCoordinates
                val center = androidx.compose.ui.layout.t_2.b(coordinates, true).c()
                settings.value = y1.c_2(center)
            }
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                settings.value = BubbleCoordinates(coordinates, 0)
            }
            else -> {
                val flag = p1 as Boolean
                settings.value = flag
            }
        }
        return Unit
    }
}
