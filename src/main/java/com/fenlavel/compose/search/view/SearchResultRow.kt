/*
 * Draws one search hit as a header row above a message bubble. The header sets the sender, joined
 * with the room name when they differ, against the time. The outgoing flag picks the bubble's
 * colors and the edge it aligns to. Only the bubble responds to onClick.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.AppDimens
import kotlinx.coroutines.G_2

@Composable
fun SearchResult(
    senderName: AnnotatedString,
    roomName: String,
    outgoing: Boolean,
    text: AnnotatedString,
    time: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.horizontalPadding, vertical = 8.dp)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Append the room name unless it is the sender's own name
            val sender =
                if (senderName.text != roomName) {
                    // With the preview's values "Sender" and "Room", the text differs, so the
                    // result is "Sender", then a separator string resource, then "Room". The whole
                    // AnnotatedString is appended, so the sender's styling is kept.
                    buildAnnotatedString {
                        append(senderName)
                        append(stringResource(2131887106))
                        append(roomName)
                    }
                } else {
                    // The comparison uses only the plain text, so a difference in styling alone
                    // does not add the room name.
                    senderName
                }
            Text(
                sender,
                style = G_2.s().labelMedium,
                color = G_2.p().onSurfaceVariant,
            )
            Text(
                time,
                style = G_2.s().labelMedium,
                color = G_2.p().onSurfaceVariant,
            )
        }
        // Outgoing messages get primary with onPrimary text at the end edge. All others get
        // secondaryContainer with onSurfaceVariant text at the start edge.
        val containerColor = if (outgoing) G_2.p().primary else G_2.p().secondaryContainer
        val textColor = if (outgoing) G_2.p().onPrimary else G_2.p().onSurfaceVariant
        val alignment = if (outgoing) Alignment.End else Alignment.Start
        // Message bubbles take at most 80% of the screen width
        val maxWidth = LocalConfiguration.current.screenWidthDp * 0.8f
        Box(
            modifier = Modifier
                .background(containerColor, RoundedCornerShape(18))
                .clickable(onClick = onClick)
                .align(alignment),
        ) {
            // wrapContentWidth lets a short message shrink the bubble, and widthIn caps it. On a
            // 400 dp screen, maxWidth is 320, so longer text wraps within 320 dp, padding
            // included.
            Text(
                text,
                style = G_2.s().bodyLarge,
                modifier = Modifier
                    .wrapContentWidth()
                    .widthIn(max = maxWidth.dp)
                    .padding(start = 13.dp, top = 13.dp, end = 13.dp, bottom = 12.dp),
                color = textColor,
            )
        }
    }
}
