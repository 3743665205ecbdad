package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NetworkAddAccountItemDefaults {
    /**
     * Resolves the content [Color] for the add-account item, depending on
     * whether this component is [enabled] or
     * not.
     *
     * @param enabled Flag indicating if the item is enabled
     */
    @Composable
    fun getContentColor(enabled: Boolean): Color =
        when {
            // 0.38 alpha on onSurface is the Material 3 opacity for disabled content.
            enabled -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        }
}
