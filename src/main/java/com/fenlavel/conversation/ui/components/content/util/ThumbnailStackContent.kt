/*
 * Draws a group of media messages as a fanned stack of at most four thumbnail cards, each turned
 * 10 degrees more than the one above it. When there are more than four messages, a count header
 * above the stack opens the whole group. Reactions sit under the top card, and incoming groups get
 * a download button beside the stack. The composable computes the bounding box of the most-rotated
 * card and pads the stack by half the overflow on each side so the rotated cards stay inside the
 * laid-out area. Download progress is kept in remembered state that the downloadMedia callback
 * updates.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.chat.booper.attachments.AttachmentTypes
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.R
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.message.DownloadButton
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.Reactions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.conversation.util.AttachmentMapper
import com.fenlavel.database.persistent.messages.Message
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import settings.ChatSettings

/**
 * Gap in dp between the right edge of the rotated stack and the download button.
 */
private const val PADDING_TO_ROW = 12

/**
 * Maximum number of cards drawn; this also caps the rotation used for the padding math.
 */
private const val STACK_ITEMS = 4

/**
 * Extra rotation in degrees for each card further down the stack, so four cards span 0, 10, 20 and
 * 30 degrees.
 */
private const val STACK_DEGREE = 10f

/**
 * Card width, used both as a dp value for padding and as the size passed to ThumbnailContent.
 */
private val stackWidth = 180f

private val stackHeight = 240f

/**
 * The card's diagonal, 300 for a 180 by 240 card; it is the radius of the rotated corners.
 */
private val stackDiagonal = sqrt(stackWidth.pow(2) + stackHeight.pow(2))

/**
 * Angle of the diagonal from the horizontal, about 0.927 rad (53.13 degrees), combined with theta
 * to project the rotated corners.
 */
private val stackAngle = atan(stackHeight / stackWidth)

@Composable
fun ThumbnailStackContent(
    modifier: Modifier = Modifier,
    messages: ImmutableList<Message>,
    chatSettings: ChatSettings,
    reactionsViewModel: ReactionsViewModel,
    getContactStateHolder: (String) -> ContactsStateHolder?,
    hasDownloadButton: Boolean,
    hideDownloadButton: Boolean,
    messageActions: MessageActions?,
    onMediaStackClicked: (List<Message>) -> Unit,
    onReactionLongClick: () -> Unit,
) {
    // Direction comes from the first message only and sets the alignment of every card and
    // reaction; messages must be non-empty, since first() throws on an empty list.
    val isOutgoing = messages.first().isOutgoing

    val stackCount = min(STACK_ITEMS, messages.size)

    val degree = STACK_DEGREE

    // Rotation in radians of the bottom card, the most-rotated one; with four or more messages it
    // is 30 degrees (0.5236 rad), and with one message it is 0.
    val theta = ((degree * (stackCount - 1) * PI) / 180).toFloat()

    // Bounding box of the card rotated by theta
    val adjustedWidth = stackDiagonal * cos(stackAngle - theta)
    // With theta at 30 degrees, width is 300·cos(23.13°) ≈ 275.9 and height is 300·sin(83.13°) ≈
    // 297.8; with theta 0 they return to 180 and 240.
    val adjustedHeight = stackDiagonal * sin(theta + stackAngle)

    // graphicsLayer rotation does not change layout size and turns around the card's centre by
    // default, so half the overflow is added on each side: about 47.9 dp horizontally and 28.9 dp
    // vertically for four cards.
    val xPadding = (adjustedWidth - stackWidth) / 2
    val yPadding = (adjustedHeight - stackHeight) / 2

    Column {
        // The header shows only when some messages are not drawn, e.g. six messages give four
        // cards plus a count of six, and a click passes the full list.
        if (messages.size > stackCount) {
            Row(
                modifier =
                    Modifier
                        .clickable { onMediaStackClicked(messages) }
                        .padding(top = 11.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_icon_grid_outline_16),
                    contentDescription = stringResource(id = R.string.grid),
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                Text(
                    text =
                        pluralStringResource(
                            R.plurals.formatted_count_message,
                            messages.size,
                            messages.size,
                        ),
                    modifier = Modifier.padding(start = 3.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Box(modifier = Modifier) {
            // The caller's modifier is applied here, to the padded stack, not to the outer Box.
            Box(
                modifier =
                    modifier.padding(
                        horizontal = xPadding.dp,
                        vertical = yPadding.dp,
                    ),
            ) {
                // Messages without a mappable attachment draw nothing but still use up their
                // index, so later cards keep their rotation and z-order.
                messages.take(STACK_ITEMS).forEachIndexed { index, message ->
                    val attachment = AttachmentMapper.toAttachment(message)

                    // Keying by attachment id gives each card its own AttachmentViewModel, so
                    // cards do not share one instance.
                    val attachmentViewModel = attachment?.let { attachment ->
                        koinViewModel<AttachmentViewModel>(
                            key = attachment.id,
                            parameters = {
                                parametersOf(attachment.id, attachment.content)
                            },
                        )
                    }

                    attachmentViewModel?.let {
                        // Negative zIndex draws the first message on top and each later one
                        // further behind.
                        Column(
                            modifier =
                                Modifier
                                    .align(if (isOutgoing) Alignment.TopEnd else Alignment.TopStart)
                                    .zIndex(-index.toFloat()),
                            verticalArrangement = Arrangement.spacedBy((-8).dp),
                        ) {
                            ThumbnailContent(
                                size = stackWidth,
                                attachmentViewModel = attachmentViewModel,
                                isSelected = false,
                                isBlurred = attachment!!.isBlurred,
                                modifier =
                                    Modifier
                                        .align(if (isOutgoing) Alignment.End else Alignment.Start)
                                        .graphicsLayer {
                                            rotationZ = index * STACK_DEGREE
                                        },
                                onClick = null,
                                attachmentEntity =
                                    AttachmentTypes.of(message),
                                onLongClick = null,
                                height = stackHeight,
                                maxHeight = stackHeight,
                                maxWidth = stackWidth,
                                showOverlay = true,
                            )
                            // Only the top card, the first message, carries reactions, and
                            // reaction clicks are sent for that message; nothing happens when
                            // messageActions is null.
                            if (index == 0) {
                                // Collecting as state recomposes this part whenever the reactions
                                // value changes.
                                val reactions = reactionsViewModel.reactions.collectAsState().value
                                Reactions(
                                    modifier = Modifier.align(if (isOutgoing) Alignment.End else Alignment.Start),
                                    reactions = reactions,
                                    reactionSettings = chatSettings.reactionSettings,
                                    alignment = if (isOutgoing) Alignment.End else Alignment.Start,
                                    getContactStateHolder = getContactStateHolder,
                                    onMessageAction = {},
                                    onReactionClick = { reaction ->
                                        messageActions?.onReactionClicked(message, reaction)
                                    },
                                    onReactionLongClick = { reaction ->
                                        messageActions?.onReactionLongClicked(message, reaction)
                                    },
                                    onReactionClickLong = onReactionLongClick,
                                )
                            }
                        }
                    }
                }
            }

            // Only incoming stacks that ask for a download button get one.
            if (!isOutgoing) {
                if (hasDownloadButton) {
                    // Starts as null, meaning no progress yet; remember keeps the value across
                    // recompositions, and each callback write triggers a redraw.
                    var downloadProgress by remember { mutableStateOf<Float?>(null) }
                    // The start padding equals the padded stack width plus 12, so for four cards
                    // the button sits about 287.9 dp from the start, vertically centred on the
                    // stack.
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(
                                    start = (adjustedWidth + PADDING_TO_ROW).dp,
                                ),
                    ) {
                        DownloadButton(
                            enabled = !hideDownloadButton,
                            progress = downloadProgress, // Pass the mutable progress value
                            showProgress = true,
                            onClick = {
                                messageActions?.downloadMedia(messages) { newProgress ->
                                    downloadProgress = newProgress
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
