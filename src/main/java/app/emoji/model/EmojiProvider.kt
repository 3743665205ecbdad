/*
 * Supplies a named list of emojis for one catalog.
 */
package app.emoji.model

interface EmojiProvider {
  val name: String
  fun getEmojis(): List<Emoji>
}
