/*
 * Renders one lazy-list entry by casting an untyped payload according to an integer selector. Type
 * 0 runs a composable, 1 builds a room-info card, 2 shows an emoji pack header, 3 shows a label
 * icon, and anything else shows an image-pack notice.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.details.RoomInfoComposables
import com.fenlavel.conversation.ui.components.message.EmojiSectionHeader
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiPackSection
import com.fenlavel.inbox4.ui.components.SwipeActionIcons
import com.fenlavel.inbox4.ui.components.spacingLarge
import com.fenlavel.inbox4.viewmodel.EditLabelState
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.SectionHeader
import kotlin.jvm.functions.Function3

// type selects which lazy list item is rendered from content
internal class LazyItemRenderer(private val content: Any?, private val type: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * All three arguments are ignored; only the constructor fields decide the output. A payload
     * that does not match its type fails with a ClassCastException.
     */
    override fun invoke(data: Any?, composer: Any?, idx: Any?) {
        when (type) {
            // A null payload renders nothing, because the safe call skips invoke.
            0 -> (content as (@Composable () -> Unit)?)?.invoke()
            // The payload must be a no-argument function. It is wrapped in InboxHeaderLambda with
            // selector 2 before being passed as the card's content.
            1 -> RoomInfoComposables.RoomInfoSectionCard(editMode = false, isFirst = false, Modifier.fillMaxWidth(), InboxHeaderLambda(2, content as () -> Unit))
            2 -> { val emojiData = content as CustomEmojiPackSection
                // A null or blank name falls back to the pack's state key. For example, a
                // displayName of "  " shows stateKey instead.
                val displayName = emojiData.displayName?.takeIf { it.isNotBlank() } ?: emojiData.stateKey
                EmojiSectionHeader(displayName) }
            3 -> {
                // The payload must be a MutableState of EditLabelState. Its icon and colour index
                // are read from the state's current value.
                val labelState = content as MutableState<EditLabelState>
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    SwipeActionIcons.SwipeActionItem(
                        labelState.value.iconId,
                        labelState.value.labelColorIndex,
                        stringResource(R.string.hint_label_icon),
                        size = 64f,
                        shape = spacingLarge,
                        iconSize = 36f
                    ) }
            }
            else -> {
                // Any type outside 0 to 3 lands here. The payload must then be an ImagePackUsage.
                val packAvailable = content as ImagePackUsage
                SectionHeader(
                    text = when (packAvailable) {
                        ImagePackUsage.Sticker -> {
                            stringResource(R.string.image_pack_import_available_other_packs_not_sticker)
                        }
                        ImagePackUsage.CustomEmote -> {
                            stringResource(R.string.image_pack_import_available_other_packs_not_emote)
                        }
                    }
                ) }
        }
    }
}
