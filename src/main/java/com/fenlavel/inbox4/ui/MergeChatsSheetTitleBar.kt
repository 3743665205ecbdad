/*
 * Supplies the merge sheet's close icon button, which calls onDismiss and is disabled while
 * isMerging is true; its RowScope argument goes unused.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class MergeChatsSheetTitleBar(
    private val isMerging: Boolean,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = onDismiss,
            enabled = !isMerging,
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
