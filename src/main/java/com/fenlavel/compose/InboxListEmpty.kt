/*
 * Renders the empty-inbox placeholder: the mode-based overload picks a string resource and passes
 * it to the text overload, which centers the text beneath a top padding.
 */
package com.fenlavel.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

@Composable
fun InboxListEmpty(mode: InboxMode, topPadding: Dp = 128.dp) {
    // Only Search mode gets the search-specific message; every other InboxMode shows the generic
    // one.
    val text =
        when (mode) {
            is InboxMode.Search -> stringResource(R.string.inbox_state_empty_search)
            else -> stringResource(R.string.inbox_state_empty_mode)
        }
    InboxListEmpty(text = text, topPadding = topPadding)
}

@Composable
fun InboxListEmpty(
    text: String,
    topPadding: Dp = 128.dp
) {
    // Padding is applied after fillMaxSize, so centering happens within the space below the
    // padding, not the whole screen.
    Box(
        Modifier
            .fillMaxSize()
            .padding(top = topPadding),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The Column is centered as a whole, so this 20.dp spacer pushes the text 10.dp below
            // the center.
            Spacer(Modifier.height(20.dp))
            Text(text = text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
