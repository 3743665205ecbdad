/*
 * Composable shown inside an animated visibility scope that draws a message footer row: the footer
 * text, an optional local-time timestamp and an edited marker. The row is clickable only for
 * failed sends or when showSender is set. The click action gets both remembered states, one of
 * them a flag that lets a failure message expand to all its lines. Text aligns to the end for
 * messages sent by the user and to the start otherwise.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.z0_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.StateSetterLambda
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageEntity
import interaction.conditionalClickable
import textstyles.footerTextStyle
import textstyles.normalizeTextStyle
import timeformat.AppUtilsFormat
import java.time.Instant
import java.time.ZoneId

internal class MessageFooterContent(
    private val content: MessageSendState,
    private val showSender: Boolean,
    private val onClick: (Any?) -> Unit,
    private val text: String?,
    private val message: MessageEntity,
    private val textColor: Color,
    private val showTimestamp: Boolean,
    private val timestampMillis: Long,
    private val context: Context,
    private val conversationState: TimeFormatter
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(anim: AnimatedVisibilityScope) {
        // Only a FailureState counts as a failure. Every other MessageSendState keeps the footer
        // text at one line.
        val showFailureMessage = this.content is MessageSendState.FailureState
        // Expansion flag, kept across recompositions by remember; it starts false, so the footer
        // starts collapsed.
        val state = remember { mutableStateOf(false) }
        // Second remembered slot, starting null. StateSetterLambda writes it, and it is also
        // handed to the click action.
        val state2 = remember { mutableStateOf<Any?>(null) }

        // The StateSetterLambda over state2 is remembered so the same instance survives
        // recompositions.
        val footerModifier = z0_2.a(
            SizeKt.i(Modifier, 18f, 0f, 2),
            remember { StateSetterLambda(state2, 2) }
        )

        val isClickable = showFailureMessage || showSender
        // Rebuilt only when the failure flag, showSender or onClick changes. The two states are
        // remembered objects that stay the same, so they need no key.
        val onFooterClick = remember(showFailureMessage, showSender, onClick) {
            MessageFooterClickAction(showFailureMessage, state, showSender, onClick, state2)
        }

        Row(
            modifier = r2_2.j(
                conditionalClickable(footerModifier, isClickable, null, null, onFooterClick, 14),
                0f,
                2f,
                0f,
                0f,
                13
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null text still renders, as an empty footer line.
            val footerText = this@MessageFooterContent.text ?: ""

            // Reading the state here makes the row recompose when the flag changes. Example: a
            // failed send with the flag true gets unlimited lines and soft wrap. The same flag on
            // a non-failed message still gives one ellipsized line.
            val showState = state.value

            // Expanded failure messages show all of their lines
            val maxLines = if (showState && showFailureMessage) {
                Int.MAX_VALUE
            } else {
                1
            }

            val textAlign = if (message.isSentByMe) {
                TextAlign.End
            } else {
                TextAlign.Start
            }

            Text(
                text = footerText,
                modifier = SizeKt.x(Modifier),
                color = textColor,
                textAlign = textAlign,
                overflow = TextOverflow.Ellipsis,
                softWrap = showState && showFailureMessage,
                maxLines = maxLines,
                style = normalizeTextStyle(footerTextStyle(MaterialTheme.typography.o))
            )

            // The epoch millis are converted to a local date-time in the device's default zone
            // before formatting.
            if (showTimestamp) {
                val timestampLocal =
                    Instant.ofEpochMilli(timestampMillis).atZone(ZoneId.systemDefault())
                        .toLocalDateTime()
                val timestamp = AppUtilsFormat.formatTime(
                    context,
                    conversationState,
                    timestampLocal
                )

                // The timestamp always stays on one line and takes its colour from the theme
                // rather than from textColor.
                Text(
                    text = timestamp,
                    modifier = r2_2.j(SizeKt.w(Modifier, 3f), 3.5f, 0f, 0f, 0f, 14),
                    color = MaterialTheme.colorScheme.s,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = normalizeTextStyle(MaterialTheme.typography.o)
                )
            }

            // Edited messages get a bullet separator and a localized label after the timestamp.
            // The separator uses textColor; the label uses a theme colour.
            if (message.isEdited) {
                Text(
                    text = " • ",
                    modifier = SizeKt.x(Modifier),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = normalizeTextStyle(footerTextStyle(MaterialTheme.typography.o))
                )

                Text(
                    text = stringResource(id = R.string.mss_edited),
                    modifier = SizeKt.x(Modifier),
                    color = MaterialTheme.colorScheme.a,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = normalizeTextStyle(footerTextStyle(MaterialTheme.typography.o))
                )
            }
        }
    }
}
