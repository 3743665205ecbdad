/*
 * Collects the fixed sizes and corner shapes for settings list items: a 72 dp container, 20 dp
 * outer corners, and inner corners shrunk by the 4 dp spacing.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object ListItemDimens {
    @JvmField
    val containerHeight = 72.0f
    /** containerHeight as a Dp (the app icon picker's grid cell). */
    val ContainerHeight = containerHeight.dp
    @JvmField
    val ContainerShape = RoundedCornerShape(20.0f.dp)

    @JvmField
    val Spacing = 4.0f

    /**
     * The radius is 20 - 4 = 16 dp, and the next shape adds 1 dp for 17 dp.
     */
    @JvmField
    val ListItemContentPadding = RoundedCornerShape((20.0f - Spacing).dp)

    @JvmField
    val ListItemEntryPadding = RoundedCornerShape((20.0f - Spacing + 1).dp)
}
