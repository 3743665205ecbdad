/*
 * A heading entry in the emoji list, carrying its title text.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.compose.runtime.Immutable

@Immutable
internal data class EmojiListTitle(
    val title: String,
) : EmojiListItem
