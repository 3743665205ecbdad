package app.emoji

import app.emoji.model.Emoji
import app.emoji.model.EmojiProvider

class FoodAndDrinkCategory : EmojiProvider {
    override fun getEmojis(): List<Emoji> = FoodCatalog.foods

    override val name: String get() = "Food & Drink"
}
