/*
 * Renders the preview of the quoted message shown above a reply. ReplyContent picks a layout from
 * the ReplyState (loading, loaded or missing) and, for a loaded message, from its content type. It
 * places that layout inside ReplyContainer's fixed-height tinted box, built from ReplySender,
 * ReplyText, ReplyImage and ReplyCaption. The sender row follows a contact StateFlow that the
 * caller supplies through getContactState, and text passes through the injected TextFormatter and
 * Linkify before display. The preview functions at the end feed fixed reply states with a contact
 * flow that stays in Loading.
 */
package com.fenlavel.conversation.ui.components.replies

import android.text.SpannableString
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.ui.components.content.SpannableText
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.util.Linkify
import com.fenlavel.conversation.ui.components.content.util.TextFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.model.rememberAttachmentViewModel
import com.fenlavel.theme.beepertheme.BeeperTheme
import com.fenlavel.theme.beepertheme.defaultTextColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logging
import org.koin.compose.koinInject

/**
 * Wraps reply content in a tinted, rounded box 62dp tall, placed at the top-start of a
 * one-reference ConstraintLayout. The first padding insets the tint 5dp from the outer edges and
 * the second insets the content 5dp inside it. Because clickable defaults to false, neither the
 * click nor the long-click callback fires unless the caller enables it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReplyContainer(
    onReplyClick: () -> Unit = {},
    onReplyLongClick: () -> Unit = {},
    clickable: Boolean = false,
    content: @Composable () -> Unit
) {
    ConstraintLayout {
        // Destructuring takes the single reference the Column is constrained by.
        val (reply) = createRefs()
        Column(
            modifier = Modifier
                .padding(5.dp)
                .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(8.dp))
                .constrainAs(reply) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .height(62.dp)
                .padding(5.dp)
                .animateContentSize()
                .combinedClickable(
                    enabled = clickable,
                    onLongClick = onReplyLongClick,
                    onClick = onReplyClick
                ),
            verticalArrangement = Arrangement.Center
        ) {
            content()
        }
    }
}

@Composable
fun ReplyContent(
    replyState: ReplyState,
    getContactState: (String) -> StateFlow<ContactState>,
    senderTextColor: Color = defaultTextColor(),
    bodyTextColor: Color = defaultTextColor(),
    onReplyClick: () -> Unit,
    onLongPress: () -> Unit,
) {
    // Loaded is matched by type because it carries the message, while Missing and Loading are
    // compared by equality. Only the Loaded flag enables clicks on the container.
    val isReplyMessageLoaded = replyState is ReplyState.Loaded
    val isReplyMissing = replyState == ReplyState.Missing
    val isReplyMessageLoading = replyState == ReplyState.Loading

    ReplyContainer(
        onReplyClick = onReplyClick,
        onReplyLongClick = onLongPress,
        clickable = isReplyMessageLoaded,
    ) {
        // Branches are tried in order: loading, then loaded, then missing. A state that matches
        // none of them leaves the box empty.
        when {
            isReplyMessageLoading -> {
                // Passing a Loading contact makes ReplySender draw its progress bar, so the
                // loading state shows two stacked bars, one for the sender and one for the body.
                ReplySender(contactState = ContactState.Loading("loading"), senderTextColor)
                LinearProgressIndicator(
                    modifier = Modifier
                        .height(8.dp)
                        .width(56.dp),
                    color = Color.White.copy(alpha = 0.3f),
                    strokeCap = StrokeCap.Round,
                )
            }

            replyState is ReplyState.Loaded -> {
                // The sender's flow is requested once per sender and kept across recompositions
                val contactStateFlow = remember(replyState.message.senderContactId) { getContactState(replyState.message.senderContactId) }

                // Each handled type shows the sender plus a one- or two-line summary. Image and
                // sticker replies also get a thumbnail on the left.
                when (replyState.message.type) {
                    MessageContentType.TEXT, MessageContentType.NOTICE -> {
                        ReplySender(contactStateFlow.collectAsState().value, senderTextColor)
                        ReplyText(
                            text = replyState.message.textContent?.content ?: "",
                            color = bodyTextColor,
                            isClickable = isReplyMessageLoaded,
                            onTextClicked = onReplyClick,
                        )
                    }

                    // imageContent may be null. In that case ReplyImage draws only an empty padded
                    // row and ReplyCaption draws nothing, so only the sender name is visible.
                    MessageContentType.STICKER, MessageContentType.IMAGE -> {
                        val image = replyState.message.imageContent
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            ReplyImage(
                                chatId = replyState.message.roomId,
                                originalId = replyState.message.originalId,
                                content = image
                            )
                            Column(modifier = Modifier.fillMaxWidth()) {
                                ReplySender(contactStateFlow.collectAsState().value, senderTextColor)
                                ReplyCaption(content = image, bodyTextColor)
                            }
                        }
                    }

                    // A file reply shows its filename, or the literal "File" when the message has
                    // no file content.
                    MessageContentType.FILE -> {
                        ReplySender(contactState = contactStateFlow.collectAsState().value, color = senderTextColor)
                        ReplyText(
                            text = replyState.message.fileContent?.filename ?: "File",
                            color = bodyTextColor,
                            isClickable = isReplyMessageLoaded,
                            onTextClicked = onReplyClick,
                        )
                    }

                    else -> {
                        // Other types are logged on every recomposition, and the box shows neither
                        // sender nor body.
                        Logging.log("Unhandled reply type")
                    }
                }
            }

            isReplyMissing -> {
                // A Contact is used here only to reuse the sender styling for a fixed label.
                ReplySender(ContactState.Contact(id = "", color = Color.Transparent, displayName = "In reply to:", nickname = null, avatar = AvatarType.EmptyAvatar, linkedFromContacts = false), senderTextColor)
                // Taps are ignored both here and on the container, since the container is only
                // clickable for a loaded reply.
                ReplyText(
                    "Reply missing",
                    color = bodyTextColor,
                    isClickable = false
                )
            }
        }
    }
}

/**
 * Draws a 34 by 33dp cropped thumbnail inside a padded row. When content is null, the row is left
 * empty.
 */
@Composable
fun ReplyImage(chatId: String, originalId: String, content: ImageMessageContentEntity?) {

    Row(
        modifier = Modifier.padding(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content?.let {
            // The thumbnail is preferred over the full image when one exists.
            val imageUrl = it.thumbnail?.path ?: it.path
            // Matrix content URLs load as the app's inline images do (no image loader in the tree takes a
            // MediaUrl): the attachment view model downloads the file, the loader reads it once downloaded.
            // Other URLs go to the image loader as plain strings.
            val imageModelChecked: Any? = if (imageUrl.startsWith("mxc://")) {
                (rememberAttachmentViewModel(imageUrl).getDownloadProgressFlow().collectAsState().value as? MediaLoadState.Loaded)?.localPath
            } else imageUrl

            AsyncImage(
                model = imageModelChecked,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 34.dp, height = 33.dp)
                    .clip(RoundedCornerShape(2.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }

}

@Composable
fun ReplySender(contactState: ContactState, color: Color) {
    // NotFound shows the raw id. Loading yields no name, so a progress bar takes the name's place.
    val replySenderName = when (contactState) {
        is ContactState.Loading -> null
        is ContactState.NotFound -> contactState.id
        is ContactState.Contact -> contactState.displayName
    }
    if (replySenderName != null) {
        // The name is kept to one line and ellipsized, so a long display name cannot push the body
        // text out of the fixed-height container.
        Text(
            text = replySenderName,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.45.sp
            )
        )
    } else {
        // This bar uses the same size and tint as the body bar in ReplyContent's loading branch,
        // so the two line up.
        LinearProgressIndicator(
            modifier = Modifier
                .height(8.dp)
                .width(56.dp),
            color = Color.White.copy(alpha = 0.3f),
            strokeCap = StrokeCap.Round,
        )
    }
}

/**
 * Formats the text, turns links into spans and shows it through TextContent at full width.
 * maxLines defaults to 2, and ReplyCaption passes 1.
 */
@Composable
fun ReplyText(
    text: String,
    maxLines: Int? = 2,
    color: Color,
    isClickable: Boolean,
    onTextClicked: () -> Unit = {},
) {
    val linkify = koinInject<Linkify>()
    val textFormatter = koinInject<TextFormatter>()
    // Both steps are keyed on text alone. A change of color or click settings reuses the formatted
    // spans instead of reformatting them.
    val formattedText = remember(text) { textFormatter.format(text) }
    val spannableText = remember(text) {
        // Linkify works on the already formatted text, so any spans the formatter added are
        // present before links are added.
        val charSequence: CharSequence = linkify.linkify(formattedText, null)
        val spannableString = SpannableString(charSequence)
        SpannableText(spannableString)
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        TextContent(
            text = spannableText,
            maxLines = maxLines,
            textColor = color,
            onClick = { if (isClickable) onTextClicked(); isClickable },
            padding = PaddingValues(horizontal = 3.dp, vertical = 0.dp),
        )
    }
}

/**
 * Shows an image caption on one line, not clickable. Nothing is drawn when content is null or the
 * caption is null or blank.
 */
@Composable
fun ReplyCaption(content: ImageMessageContentEntity?, bodyTextColor: Color) {
    if (!content?.caption.isNullOrBlank()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The non-null assertions hold because the check above is true only when content and
            // its caption are both present.
            ReplyText(text = content!!.caption!!, maxLines = 1, color = bodyTextColor, isClickable = false,)
        }
    }

}

/**
 * Each preview wraps ReplyContent in the theme using its text and accent colors. The contact
 * lambda ignores the sender id and returns a fresh flow stuck in Loading, so a loaded reply shows
 * a progress bar where the sender name would be.
 */
@PreviewLightDark
@Composable
fun PreviewIncomingReplyText() {
    BeeperTheme {
        ReplyContent(
            replyState = ReplyContentPreviews.incomingReplyText,
            getContactState = { _ ->
                MutableStateFlow(ContactState.Loading("loading"))
            },
            bodyTextColor = BeeperTheme.colors.textPrimary,
            senderTextColor = BeeperTheme.colors.accent,
            onReplyClick = { },
            onLongPress = { }
        )
    }
}

/**
 * Same setup as the incoming text preview, fed the outgoing text reply state.
 */
@PreviewLightDark
@Composable
fun PreviewOutgoingReplyText() {
    BeeperTheme {
        ReplyContent(
            replyState = ReplyContentPreviews.outgoingReplyText,
            getContactState = { _ ->
                MutableStateFlow(ContactState.Loading("loading"))
            },
            bodyTextColor = BeeperTheme.colors.textPrimary,
            senderTextColor = BeeperTheme.colors.accent,
            onReplyClick = { },
            onLongPress = { }
        )
    }
}

/**
 * Same setup, fed an image reply state. An mxc image source would leave the thumbnail model null
 * unless the attachment download flow reports Loaded.
 */
@PreviewLightDark
@Composable
fun PreviewIngoingReplyImage() {
    BeeperTheme {
        ReplyContent(
            replyState = ReplyContentPreviews.ingoingReplyImage,
            getContactState = { _ ->
                MutableStateFlow(ContactState.Loading("loading"))
            },
            bodyTextColor = BeeperTheme.colors.textPrimary,
            senderTextColor = BeeperTheme.colors.accent,
            onReplyClick = { },
            onLongPress = { }
        )
    }
}
