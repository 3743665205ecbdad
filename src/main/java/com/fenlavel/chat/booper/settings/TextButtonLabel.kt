package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Text button label showing the value followed by a "d" suffix. */
internal class TextButtonLabel(private val label: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Renders the value with a "d" suffix, so 7 shows as "7d". The scope parameter is not
        // read.
        Text(text = "${label}d")
    }
}
