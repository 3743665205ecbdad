package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class SmileysAndEmotionCategory : EmojiProvider {
    override fun getEmojis(): List<Emoji> = EmojiList.emojis + HeartEmojiList.emojis

    override val name: String get() = "Smileys & Emotion"
}
