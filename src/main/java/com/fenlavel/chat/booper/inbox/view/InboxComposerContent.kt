/*
 * Draws one of two composables, chosen by the mode passed at construction. In mode 0 the captured
 * value is a small search header, and its title is shown in a full-width box. In any other mode
 * the captured value is an optional callback, and the second argument is a RoomAvailability that
 * decides which message explains why the composer is blocked.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.RoomAvailability
import com.fenlavel.android.R
import app.chat.search.SearchHeader

internal class InboxComposerContent(
    private val captured: Any?,
    private val mode: Int,
) : @Composable (Any?, Any?) -> Unit {
    /**
     * The function-type cast cannot be checked at runtime; the other casts throw
     * ClassCastException if the value does not match the mode.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable override fun invoke(p1: Any?, p2: Any?) {
        if (mode == 0) {
            val header = captured as SearchHeader.SmallHeader
            // The background is drawn as a rectangle across the full width, so the header area is
            // solid surface colour from edge to edge.
            Box(
                Modifier
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
                    .fillMaxWidth(),
            ) {
                InboxSectionHeader(
                    title = header.title,
                )
            }
        } else {
            // With a null callback the row still carries a clickable modifier, but a click does
            // nothing, and the plain unavailable message replaces the lapsed summary and call to
            // action.
            val openManageLabels = captured as (() -> Unit)?
            (p2 as RoomAvailability).let { availability ->
                when (availability) {
                    is RoomAvailability.Unavailable -> Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { openManageLabels?.invoke() }
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (openManageLabels == null) {
                            Text(
                                stringResource(R.string.composer_blocked_sending_unavailable),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                            )
                        } else {
                            val summary = stringResource(R.string.composer_blocked_lapsed_summary)
                            val cta = stringResource(R.string.composer_blocked_lapsed_cta)
                            // The summary and the call to action form one centered Text, so the
                            // whole row reacts to the click, not just the highlighted part.
                            Text(
                                text =
                                    buildAnnotatedString {
                                        append(summary)
                                        // The line break puts the call to action on its own
                                        // centered line beneath the summary.
                                        append("\n")
                                        // The span colour overrides the Text's onSurfaceVariant
                                        // colour only for the call-to-action part.
                                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                                            append(cta)
                                        }
                                    },
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    is RoomAvailability.ReadOnly ->
                        Text(
                            stringResource(R.string.composer_blocked_read_only),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    is RoomAvailability.Replaced ->
                        Text(
                            stringResource(R.string.composer_blocked_room_upgrade),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                }
            }
        }
    }
}
