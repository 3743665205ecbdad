/*
 * Describes a settings row for Compose. Every implementer must supply title and icon, while the
 * four flag getters default to false.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable

interface SettingsEntry {
    val title: String
        @Composable get

    val isVisible: Boolean
        @Composable get() = false

    val isEnabled: Boolean
        @Composable get() = false

    val isSelected: Boolean
        @Composable get() = false

    val shouldShowInPlus: Boolean
        @Composable get() = false

    val icon: Int
}
