package emojicatalog

import app.emoji.model.EmojiProvider

/**
 * The emoji picker's categories, in display order: each provider names one category and lists its
 * emojis (BeeperEmojiManager reads them once).
 */
class EmojiCatalog(
    val providers: List<EmojiProvider>,
)
