/*
 * A navigation3 scene that lays out up to two entries side by side in one row, and lists only the
 * entries that are not null.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The class shares its simple name with the navigation3 entry type, so that type is always written
 * fully qualified here.
 */
class NavEntry(
    override val key: Any,
    override val previousEntries: List<androidx.navigation3.runtime.NavEntry<Any>>,
    val enterEntry: androidx.navigation3.runtime.NavEntry<Any>?,
    val exitEntry: androidx.navigation3.runtime.NavEntry<Any>?,
) : androidx.navigation3.scene.Scene<Any> {
    // Only the entries that are present take part in the scene.
    override val entries: List<androidx.navigation3.runtime.NavEntry<Any>> = listOfNotNull(enterEntry, exitEntry)

    override val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxSize()) {
            // With both entries present each Box gets half the row; with one, it fills the row
            // alone.
            enterEntry?.let { Box(Modifier.weight(1f)) { it.Content() } }
            exitEntry?.let { Box(Modifier.weight(1f)) { it.Content() } }
        }
    }
}
