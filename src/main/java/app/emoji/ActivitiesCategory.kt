package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class ActivitiesCategory : EmojiProvider {
    override fun getEmojis(): List<Emoji> = EmojiRegistry.emojis

    override val name: String get() = "Activities"
}
