package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class ObjectsCategory : EmojiProvider {
    override fun getEmojis(): List<Emoji> = ObjectEmojis.objects

    override val name: String get() = "Objects"
}
