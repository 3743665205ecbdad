package com.fenlavel.emoji

/**
 * Ordinals are persisted and read back by position, so reordering entries changes stored
 * selections.
 */
enum class EmojiSkinTone(
    val tone: String,
) {
    NONE(""),
    LIGHT("\uD83C\uDFFB"),
    MEDIUM_LIGHT("\uD83C\uDFFC"),
    MEDIUM("\uD83C\uDFFD"),
    MEDIUM_DARK("\uD83C\uDFFE"),
    DARK("\uD83C\uDFFF"),
    ;

    companion object {
        /**
         * Excludes NONE. applySkinTone checks variant counts against this list's size.
         */
        val availableTones = EmojiSkinTone.entries.filter { it != NONE }
        private val toneToEnumMap = entries.associateBy { it.tone }
    }
}
