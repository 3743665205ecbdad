/*
 * Exposes one shared b_2 value, created once, as a static field.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.input.pointer.b_2

object n3_2 {
    @JvmField
    val a = b_2(1022)
}
