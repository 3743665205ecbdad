/*
 * Lays out one chip per reaction summary in a wrapping row, in list order. The image loader,
 * attachment repository and emoji text style are resolved once per composition. The same instances
 * go to every chip, along with the caller's contact lookup and contact-opening callbacks.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReactionsBar(
    reactions: ImmutableList<TimelineReactionSummary>,
    getContactStateHolder: (String) -> ContactStateHolder,
    openContactInfo: (String) -> Unit,
    modifier: Modifier,
) {
    // The qualifier selects the image loader bound under the name reactions rather than an unnamed
    // binding.
    val imageLoader: ImageLoader = koinInject(named("reactions"))
    val attachmentRepository: AttachmentRepository = koinInject()
    // Int.toSp treats 22 as pixels, so the emoji renders at 22 px whatever the screen density or
    // font scale.
    val reactionEmojiTextStyle =
        MaterialTheme.typography.g.copy(fontSize = with(LocalDensity.current) { 22.toSp() })
    BoxWithConstraints {
        FlowRow(modifier = modifier) {
            for (item in reactions) {
                ReactionChip(
                    reaction = item,
                    attachmentRepository = attachmentRepository,
                    imageLoader = imageLoader,
                    getContactStateHolder = getContactStateHolder,
                    openContactInfo = openContactInfo,
                    emojiTextStyle = reactionEmojiTextStyle,
                )
            }
        }
    }
}
