/*
 * Draws a notice as a single horizontally centered row of text segments, one Text per segment in
 * list order. Each segment is limited to one line with an ellipsis, and its highlight flag picks
 * between two styles. Both styles come from the theme's labelSmall.
 */
package com.fenlavel.conversation.ui.components.notice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.NoticeContent
import textstyles.toHighlightStyle
import textstyles.toNoticeStyle

@Composable
public fun InformationNotice(
    notice: NoticeContent,
) {
    val baseStyle = MaterialTheme.typography.labelSmall
    val bodyStyle = baseStyle.toNoticeStyle()
    // The highlight style is built on top of the body style, so any change to the body derivation
    // also reaches highlighted segments.
    val highlightStyle = bodyStyle.toHighlightStyle()
    // The full-width Box gives the narrower Row room to center itself horizontally, however wide
    // the segments together are.
    Box(modifier = Modifier.fillMaxWidth()) {
        // All segments share one line, each cut off with an ellipsis when too long.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 7.dp)
                .wrapContentWidth(),
        ) {
            // Segments sit side by side with no spacing added, so any gap between words must be
            // inside the segment text. An empty list still leaves a row that takes up its vertical
            // padding.
            notice.segments.forEach { segment ->
                Text(
                    text = segment.annotatedString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (segment.highlight) highlightStyle else bodyStyle,
                )
            }
        }
    }
}
