package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable

interface SettingsEntry {
    @Composable
    fun getTitle(): String

    /**
     * Visible, enabled and selected all default to false unless overridden.
     */
    @Composable
    fun isVisible(): Boolean = false

    @Composable
    fun isEnabled(): Boolean = false

    @Composable
    fun isSelected(): Boolean = false

    val icon: Int
}
