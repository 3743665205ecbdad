/*
 * Holds a single 64 dp icon size constant.
 */
package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object IconSizes {
    val iconSize: Dp = 64.dp
}
