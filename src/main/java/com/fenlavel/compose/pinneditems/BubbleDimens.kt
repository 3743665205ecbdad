/*
 * Holds the tail size shared by bubble shapes, which is 10 dp.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object BubbleDimens {
    val tailWidth: Dp = 10.dp
}
