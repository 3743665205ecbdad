/*
 * Builds a Row-slot lambda that shows a string resource in the theme's primary color.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * stringResId must name a string resource. stringResource looks it up on every recomposition and
 * throws for an unknown id.
 */
internal fun resourceLabelContent(stringResId: Int): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(stringResId),
        color = MaterialTheme.colorScheme.primary,
    )
}
