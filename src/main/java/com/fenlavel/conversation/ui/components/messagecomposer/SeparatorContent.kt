/*
 * Draws a decorative separator icon in the given tint as a reusable composable lambda, and the
 * String argument is ignored.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.t3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import icons.separatorIcon

/**
 * Draws a separator icon sized to the text size and centered vertically.
 *
 * @param color icon tint.
 */
class SeparatorContent(private val color: Color) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(it: String) {
        // TextSize is converted with the current density, and the same value is used for both
        // sides, which makes the icon square.
        val fontItemSize = with(LocalDensity.current) { TextSize.toDp() }
        Icon(
            imageVector = separatorIcon(),
            contentDescription = null,
            modifier = Modifier
                .size(fontItemSize)
                .then(t3_2(
                    Alignment.CenterVertically,
                )),
            tint = color,
        )
    }
}
