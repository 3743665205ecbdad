/*
 * Builds a lazy-list item body that collects the view model's subtitle flow as Compose state, so
 * the label recomposes with each new subtitle.
 */
package com.fenlavel.chat.booper.settings

import app.settings.compose.LabelTextContainer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

fun settingsItemContent(
    viewModel: SettingsViewModel2
): @Composable LazyItemScope.() -> Unit = {
    val subtitle = viewModel.subtitle.collectAsState()
    LabelTextContainer(subtitle.value)
}
