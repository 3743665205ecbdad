/*
 * Renders the inbox's empty placeholder: InboxEmptyState picks the message for the inbox mode, and
 * EmptyStateText lays that message out centred beneath a top padding.
 */
package com.fenlavel.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

@Composable
fun InboxEmptyState(mode: InboxMode, topPadding: Dp = 128.dp) {
    // Different messages based on inbox mode
    val text = if (mode is InboxMode.SearchInboxMode) {
        // Only search mode has a message. Every other mode passes an empty string, so the Text
        // shows nothing but the spacing stays in place.
        stringResource(R.string.inbox_empty_placeholder_no_search_results)
    } else {
        ""
    }

    EmptyStateText(text, topPadding)
}

@Composable
@JvmName("EmptyStateText")
fun EmptyStateText(text: String, topPadding: Dp) {
    // The top padding pushes the message down; it is 128 dp unless the caller passes another
    // value. The box centres the column across the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed 20 dp gap sits above the text, added on top of topPadding.
            Spacer(Modifier.size(20.dp))
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
