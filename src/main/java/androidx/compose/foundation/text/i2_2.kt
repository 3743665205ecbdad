/*
 * Declares six callbacks with no return value; i and k also receive a point.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.f0_2

interface i2_2 {
    fun g()
    fun h()
    fun i(point: Long, textPosition: f0_2)
    fun j()
    fun k(point: Long)
    fun onCancel()
}
