/*
 * Lays out a TwoActionHeader from four slots. Three of them are the prebuilt pinnedHeaderPreview1,
 * pinnedHeaderPreview3 and pinnedHeaderPreview4. The fourth is a 48 dp IconButton that draws
 * pinnedHeaderPreview2 and calls onCloseClicked when tapped.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons.InboxPinnedSelectionHeaderKt.pinnedHeaderPreview1
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons.InboxPinnedSelectionHeaderKt.pinnedHeaderPreview2
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons.InboxPinnedSelectionHeaderKt.pinnedHeaderPreview3
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons.InboxPinnedSelectionHeaderKt.pinnedHeaderPreview4

@Composable
fun InboxPinnedSelectionHeader(
    onCloseClicked: () -> Unit
) {
    TwoActionHeader(
        pinnedHeaderPreview1,
        {
            IconButton(
                onClick = { onCloseClicked() },
                modifier = Modifier.size(48.dp),
                content = pinnedHeaderPreview2
            )
        },
        pinnedHeaderPreview3,
        pinnedHeaderPreview4
    )
}
