/*
 * Draws the trailing part of a reaction row. A reaction whose description is a media or file URI
 * is shown as a 22 dp image loaded asynchronously through imageLoader, with loadReactionMedia
 * launched against the repository. Any other description is drawn as single-line ellipsized text.
 * That text uses the given textStyle when it contains only emojis and typography i otherwise.
 * Blank descriptions are logged but still rendered.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.fenlavel.chat.booper.util.isMediaOrFileUri
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.emoji.containsOnlyEmojis
import com.fenlavel.media.AttachmentRepository
import logging.Logger2

@Composable
internal fun RowScope.ReactionListMenuEntry(
    reaction: ReactionEntity,
    mediaLoader: AttachmentRepository,
    imageLoader: ImageLoader,
    textStyle: TextStyle,
    size: Float,
) {
    val reactionText = reaction.description

    // This check runs on every composition, so a blank reaction logs its warning each time the row
    // recomposes.
    if (reactionText.isBlank()) {
        with(Logger2) {
            tag("ReactionListMenu")
            warn("Rendering blank reaction \"$reactionText\" for ${reaction.originalId}/${reaction.reactionId}")
        }
    }

    val isMedia = reactionText.isMediaOrFileUri

    // Modifier.align comes from RowScope, so the modifier is built once here and chained with then
    // into whichever branch is drawn.
    val alignModifier = Modifier.align(Alignment.CenterVertically)
    if (isMedia) {
        // The effect starts when the image enters composition, restarts if reactionText changes,
        // and is cancelled when it leaves.
        LaunchedEffect(reactionText) {
            loadReactionMedia(reactionText, mediaLoader)
        }

        // The raw description string is the image model, and preset composables fill the loading
        // and error slots.
        SubcomposeAsyncImage(
            model = reactionText,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .then(alignModifier)
                .size(22.dp),
            loading = ComposableSingletons2.sendLaterHeaderPreviewLambda,
            error = ComposableSingletons2.sendLaterHeaderPreviewLambdaAlt,
        )
    } else {
        // heightIn caps the text's height at size dp; a size of 20f, for example, limits it to 20
        // dp.
        Text(
            reactionText,
            modifier = Modifier
                .then(alignModifier)
                .heightIn(max = size.dp),
            color = MaterialTheme.colorScheme.q,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (reactionText.containsOnlyEmojis()) textStyle else MaterialTheme.typography.i,
        )
    }
}
