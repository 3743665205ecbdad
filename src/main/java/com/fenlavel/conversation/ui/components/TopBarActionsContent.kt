/*
 * Supplies the trailing action icons for a top app bar, invoked as a RowScope extension so they
 * lay out inline in the bar's row. Nothing is drawn unless showBackButton is true. When it is, a
 * search icon appears only if showActions is also true and calls onNavigationClick, and an
 * overflow icon always calls onActionClick.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

class TopBarActionsContent(
    private val onNavigationClick: () -> Unit,
    private val onActionClick: () -> Unit,
    private val showBackButton: Boolean,
    private val showActions: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (showBackButton) {
            if (showActions) {
                IconButton(onClick = onNavigationClick) {
                    // The icon has no content description, so screen readers announce no label for
                    // this button.
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            }
            IconButton(
                onClick = onActionClick,
                modifier = Modifier.semantics(mergeDescendants = false) {},
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}
