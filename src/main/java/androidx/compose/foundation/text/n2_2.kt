/*
 * Holds three callbacks chosen by c over one value in d. Case 0 fills a matrix from layout
 * coordinates, but only when d() returns true. Case 1 copies the selection on a copy key command
 * and reports whether the key was handled. The third case reads a list entry and returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.graphics.a
import androidx.compose.ui.graphics.w0_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.lowered.H
import androidx.compose.ui.layout.lowered.d
import androidx.compose.ui.layout.t_2
import keys.KeyEventHolder
import keys.event

class n2_2(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (c) {
            0 -> {
                val matrixValues = (p0 as w0_2).a
                val coordinates = d as LayoutCoordinates

                // When d() is false, the matrix is left untouched.
                if (coordinates.d()) {
                    t_2.c(coordinates).H(coordinates, matrixValues)
                }
                return Unit
            }
            1 -> {
                val keyEvent = (p0 as KeyEventHolder).event

                // Returns true only when the command is COPY and the copy ran. Every other key
                // returns false.
                return if (r1_2.a.a(keyEvent) == KeyCommand.COPY) {
                    (d as SelectionManager).copy()
                    true
                } else false
            }
            else -> {
                val index = (p0 as Number).toInt()
                (d as List<*>).get(index = index)
                return null
            }
        }
    }
}
