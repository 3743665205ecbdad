/*
 * Exposes one list of emojis, concatenated once from three other lists, under the category name
 * "Travel & Places".
 */
package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class TravelAndPlacesCategory : EmojiProvider {
    /**
     * Holds the shared companion list itself, not a copy.
     */
    private val emojis: ArrayList<Emoji> = travelEmojis

    override fun getEmojis(): List<Emoji> {
        return emojis
    }

    override val name: String get() {
        return "Travel & Places"
    }

    companion object {
        /**
         * Concatenation keeps source order and any duplicates.
         */
        val travelEmojis: ArrayList<Emoji> = ArrayList<Emoji>(
            (PlaceEmojis.emojis + PlaceEmojiList.emojis) + ExtraTravelEmojiList.emojis
        )
    }
}
