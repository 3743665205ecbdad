/*
 * A singleton keeps one button-content lambda so it is built once and reused.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import style.toTextStyle

/**
 * The RowScope receiver means it runs only in row-scoped slots such as button content; onPrimary
 * is the theme color paired with primary backgrounds.
 */
object ComposableSingletonsSyncingScreenKt2 {
    // Content of a button
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2131886919),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium.toTextStyle()
        )
    }
}
