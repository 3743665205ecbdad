/*
 * Shared sizes for the typing bubble and its dots, used as defaults by the indicator composables.
 */
package com.fenlavel.typing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object TypingDimens {
    public val containerWidth: Dp = 58.dp
    public val containerHeight: Dp = 36.dp
    public val dotSize: Dp = 6.dp
    public val dotSpacing: Dp = 1.5.dp
}
