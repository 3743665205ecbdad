/*
 * Pairs an interaction source with a u1_2 built from 0, and both fields are fixed at construction.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.i_2
import androidx.compose.runtime.u1_2

public class y1_2(a: i_2) {
    @JvmField
    public val a: InteractionSource = a

    @JvmField
    public val b: u1_2 = u1_2(0)
}
