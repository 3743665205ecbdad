package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class PeopleAndBodyCategory : EmojiProvider {
    override fun getEmojis(): List<Emoji> = HandEmojiList.emojis

    override val name: String get() = "People & Body"
}
