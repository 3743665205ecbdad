/*
 * Shows one incoming SearchResult with fixed sample values inside BooperTheme.
 */
package com.fenlavel.compose.search.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun PreviewSearchResult() {
    BooperTheme {
        // Because outgoing is false, the bubble sits at the start edge with secondaryContainer
        // colors.
        SearchResult(
            senderName = AnnotatedString("Sender"),
            roomName = "Room",
            outgoing = false,
            text = AnnotatedString("Message"),
            time = "12:00",
            onClick = {},
        )
    }
}
