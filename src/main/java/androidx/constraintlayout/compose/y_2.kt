/*
 * Immutable holder pairing an a0_2 value with an i1_2 value.
 */
package androidx.constraintlayout.compose

import androidx.compose.runtime.i1_2

internal class y_2(val a: a0_2, val b: i1_2)
