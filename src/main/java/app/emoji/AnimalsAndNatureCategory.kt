/*
 * Exposes one list of emojis, joined once from two other lists, under the category name "Animals &
 * Nature".
 */
package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class AnimalsAndNatureCategory : EmojiProvider {
    /**
     * Holds the shared companion list itself, not a copy.
     */
    private val emojis: ArrayList<Emoji> = animalEmojis

    override fun getEmojis(): List<Emoji> {
        return emojis
    }

    override val name: String get() {
        return "Animals & Nature"
    }

    companion object {
        val animalEmojis: ArrayList<Emoji> = ArrayList<Emoji>(
            AnimalEmojiList.emojis + NatureEmojiList.emojis
        )
    }
}
