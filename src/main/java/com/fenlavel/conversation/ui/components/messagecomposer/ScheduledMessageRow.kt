/*
 * Draws a rounded, clickable bar for a scheduled send: a send-later icon, the send time followed
 * by an inline glyph, and an optional cancel button. The time comes from
 * SendLaterSettings.sendLaterTimestamp. AppUtils converts it to a local date-time and formats it
 * with a TimeFormatter. That formatter is resolved from the scope at runtime and built directly in
 * inspection mode. The leading icon and the bar itself both call onClick. onCancel only drives the
 * cancel button.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.google.android.gms.internal.mlkit_vision_label.db_2
import di.rememberScope
import modifiers.clickableWithDefaults
import app.shape.corner.CornerSizes
import typography.adjustTextStyle
import app.util3.AppUtils

/**
 * Used by both background and clip, so the fill and the clipped area have the same corner shape.
 */
private val ContainerShape = CornerSizes.allAbsolute(20f)

/**
 * Used as both the width and the height of the inline placeholder, so the trailing glyph takes a
 * 12sp square within the text.
 */
private val TextSize = 12.sp

/**
 * modifier has no default, so every caller must pass one. It is applied before the bar's own
 * background, click handling, clip and padding.
 */
@Composable
fun ScheduledMessageBar(
    state: SendLaterSettings,
    onClick: () -> Unit,
    onCancel: (() -> Unit)?,
    modifier: Modifier
) {
    val theme = MaterialTheme.colorScheme
    val containerColor = theme.I
    // The background is drawn before clickableWithDefaults and clip, and padding comes last. The
    // 8dp horizontal padding therefore lies inside the clickable, clipped area.
    Row(
        modifier = modifier
            .background(
                color = containerColor,
                shape = ContainerShape,
            )
            .clickableWithDefaults(
                onClick = onClick,
            )
            .clip(ContainerShape)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // This one color tints the leading icon, the time text, the inline glyph and the cancel
        // icon.
        val color = theme.q
        ComposerIconButton(
            painter = painterResource(R.drawable.ic_send_later),
            modifier = Modifier.padding(end = 3.dp),
            color = color,
            tintInsetSp = 15f,
            densityAwareMinSize = 20f,
            contentDescription = null,
            onClick = onClick,
        )
        // weight(1f) gives the text all the width the icons leave, which pushes the cancel button,
        // when shown, to the end of the bar.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            val context = LocalContext.current
            val res = LocalResources.current
            val inspecting = LocalInspectionMode.current
            // Previews build the formatter directly instead of resolving it from the scope
            val timeFormatter = if (inspecting)
                TimeFormatter(context, db_2.y())
            else {
                // Because the lookup is remembered with scope as its key, get<TimeFormatter>()
                // runs again only when a different scope instance is returned.
                val scope = rememberScope()
                remember(scope) { scope.get<TimeFormatter>() }
            }
            // This is keyed only on state, so the string is rebuilt when the settings object
            // changes, not on every recomposition.
            val contentText = remember(state) {
                buildAnnotatedString {
                    val timestamp = AppUtils.formatDateAtTime(
                        context,
                        timeFormatter,
                        AppUtils.epochMillisToLocalDateTime(state.sendLaterTimestamp),
                    )
                    // When sendIfNoReply is false, the text is the formatted timestamp followed by
                    // the placeholder. When it is true, the timestamp is first substituted into
                    // the sch_date_if_no_reply string resource.
                    if (state.sendIfNoReply) {
                        append(res.getString(R.string.sch_date_if_no_reply, timestamp))
                    } else {
                        append(timestamp)
                    }
                    // The "down" id must match the key in the inlineContent map below, or
                    // SeparatorContent is not placed at this position.
                    appendInlineContent("down")
                }
            }
            Text(
                text = contentText,
                modifier = Modifier.alignBy(FirstBaseline),
                color = color,
                style = adjustTextStyle(MaterialTheme.typography.l),
                inlineContent = mapOf(
                    "down" to InlineTextContent(
                        placeholder = Placeholder(
                            width = TextSize,
                            height = TextSize,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        )
                    ) {
                        SeparatorContent(color)
                    }
                )
            )
        }
        // When onCancel is null, no cancel button is shown and the weighted text row ends the bar.
        if (onCancel != null) {
            ComposerIconButton(
                painter = painterResource(R.drawable.ic_cancel),
                color = color,
                tintInsetSp = 8f,
                densityAwareMinSize = 20f,
                contentDescription = null,
                onClick = onCancel,
            )
        }
    }
}
