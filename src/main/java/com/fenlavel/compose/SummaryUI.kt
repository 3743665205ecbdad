package com.fenlavel.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import icons.summaryIcon
import resources.loadString

/**
 * The content description is loaded as a string so screen readers can announce the icon.
 */
@Suppress("MagicNumber")
internal val summaryLambda1: @Composable () -> Unit = {
    Icon(
        summaryIcon(),
        contentDescription = loadString(2131886124),
    )
}

@Suppress("MagicNumber")
internal val summaryLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886115),
    )
}

@Suppress("MagicNumber")
internal val summaryLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886154),
    )
}

/**
 * Stacks both text states with no-op handlers.
 */
internal val summaryLambda4: @Composable () -> Unit = {
    Column {
        summaryUI(
            text = "The brown fox jumped over the lazy dog.",
            onClicked = {},
            onMark = {},
            onArchive = {},
        )
        // A null text covers the case with no summary text.
        summaryUI(
            text = null,
            onClicked = {},
            onMark = {},
            onArchive = {},
        )
    }
}
