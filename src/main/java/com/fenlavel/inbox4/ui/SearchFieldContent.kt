/*
 * Returns a decoration lambda that places the field's inner text content in a full-width Box with
 * 4 dp padding, aligned to the centre start. It overlays a hint text only while query is empty.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * Decoration box for the merge-chats text fields: draws the field and shows the
 * name hint while [query] is empty.
 */
internal fun SearchFieldContent(
    query: String,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // innerTextField is the actual editable text and must be invoked for the field to show.
        // The hint is emitted after it, so it is drawn on top of it at the same start position.
        innerTextField()

        // Only an exactly empty string shows the hint. A query of a single space counts as
        // non-empty and hides it.
        if (query.isEmpty()) {
            Text(
                text = stringResource(R.string.search_name_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
