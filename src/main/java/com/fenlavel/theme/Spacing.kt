/*
 * Holds fixed paddings of 4, 8 and 24 dp plus a 16 dp horizontal content inset.
 */
package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object Spacing {
    val paddingTiny: Dp = 4.dp

    val paddingSmall: Dp = 8.dp

    val paddingLarge: Dp = 24.dp

    val contentHorizontal: Dp = 16.dp
}
