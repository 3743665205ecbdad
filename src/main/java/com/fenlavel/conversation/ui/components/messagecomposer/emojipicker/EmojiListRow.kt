/*
 * One row of the emoji list, holding the emoji strings it shows.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList

@Immutable
internal data class EmojiListRow(
    val emojis: ImmutableList<String>,
) : EmojiListItem
