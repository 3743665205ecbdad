/*
 * Marker type for the entries of the emoji picker's list.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

internal sealed interface EmojiListItem
