/*
 * Walks up an emoji's parent chain and returns the topmost emoji, the first one whose parent is
 * null.
 */
package com.fenlavel.emojis.core

import app.emoji.model.Emoji

internal class EmojiRoot(private val emoji: Emoji) : Function0<Emoji?> {

    override fun invoke() : Emoji{
        var current = emoji

        var parent: Emoji?

        while (current.parent.also { parent = it } != null) {
            current = parent!!
        }

        return current
    }
}
