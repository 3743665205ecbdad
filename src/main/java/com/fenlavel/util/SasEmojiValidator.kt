/*
 * Checks a string of SAS verification emojis against the fixed SAS_EMOJIS list and adds variation
 * selectors to a few of them. validateSasEmojis splits the input into one chunk per code point,
 * keeps variation selectors with the chunk before them, strips them, and compares the result with
 * the list. SasEmojiValidator forwards to the two top-level functions.
 */
package com.fenlavel.util

// Emojis used for SAS verification
val SAS_EMOJIS =
    listOf(
        "\ud83d\udc36", "\ud83d\udc31", "\ud83e\udd81",
        "\ud83d\udc0e", "\ud83e\udd84", "\ud83d\udc37", "\ud83d\udc18", "\ud83d\udc30", "\ud83d\udc3c",
        "\ud83d\udc13", "\ud83d\udc27", "\ud83d\udc22", "\ud83d\udc1f", "\ud83d\udc19", "\ud83e\udd8b",
        "\ud83c\udf37", "\ud83c\udf33", "\ud83c\udf35", "\ud83c\udf44", "\ud83c\udf0f", "\ud83c\udf19", "\u2601",
        "\ud83d\udd25", "\ud83c\udf4c", "\ud83c\udf4e", "\ud83c\udf53", "\ud83c\udf3d", "\ud83c\udf55",
        "\ud83c\udf82", "\u2764", "\ud83d\ude00", "\ud83e\udd16", "\ud83c\udfa9", "\ud83d\udc53", "\ud83d\udd27",
        "\ud83c\udf85", "\ud83d\udc4d", "\u2602", "\u231b", "\u23f0", "\ud83c\udf81", "\ud83d\udca1",
        "\ud83d\udcd5", "\u270f", "\ud83d\udcce", "\u2702", "\ud83d\udd12", "\ud83d\udd11", "\ud83d\udd28",
        "\u260e", "\ud83c\udfc1", "\ud83d\ude82", "\ud83d\udeb2", "\u2708", "\ud83d\ude80", "\ud83c\udfc6",
        "\u26bd", "\ud83c\udfb8", "\ud83c\udfba", "\ud83d\udd14", "\u2693", "\ud83c\udfa7", "\ud83d\udcc1",
        "\ud83d\udccc",
    )

/**
 * Maps four bases from SAS_EMOJIS to the same code point followed by U+FE0F.
 */
val variantReplacements =
    mapOf(
        "\u2602" to "\u2602\ufe0f",
        "\u270f" to "\u270f\ufe0f",
        "\u2702" to "\u2702\ufe0f",
        "\u2708" to "\u2708\ufe0f",
    )

fun String.normalizeEmojiVariants(): String =
    variantReplacements.entries.fold(this) { s, (base, variant) ->
        s.replace(variant, base).replace(base, variant)
    }

fun validateSasEmojis(string: String): VerificationSasValidationResult {
    val chunks = mutableListOf<String>()
    val sb = StringBuilder()
    var i = 0
    while (i < string.length) {
        val cp = string.codePointAt(i).also { i += Character.charCount(it) }
        val chunk = String(Character.toChars(cp))
        when (cp) {
            // A selector that comes before any chunk, at the very start of the input, is dropped.
            0xFE0E, 0xFE0F -> {
                // Variation selectors stay attached to the preceding emoji
                if (sb.isNotEmpty()) sb.append(chunk)
            }

            else -> {
                // Every other code point closes the current chunk, so each chunk is one code point
                // plus its selectors.
                if (sb.isNotEmpty()) {
                    chunks.add(sb.toString())
                    sb.setLength(0)
                }
                sb.append(chunk)
            }
        }
    }
    // Empty input gives no chunks, so emojiCount is 0 and the result is not valid.
    if (sb.isNotEmpty()) {
        chunks.add(sb.toString())
    }
    val validEmojiSet = SAS_EMOJIS.map { it.replace("\uFE0E", "").replace("\uFE0F", "") }.toSet()
    val normalizedChunks = chunks.map { it.replace("\uFE0E", "").replace("\uFE0F", "") }
    val unknownEmojis = normalizedChunks.filter { it !in validEmojiSet }
    // Six known emojis give emojiCount 6 and isValid false.
    return VerificationSasValidationResult(
        isValid = normalizedChunks.size == 7 && unknownEmojis.isEmpty(),
        emojiCount = normalizedChunks.size,
        unknownEmojis = ArrayList(unknownEmojis),
    )
}

/** The verification emoji checks as callers name them through their holder. */
object SasEmojiValidator {
    fun normalizeEmojiVariants(emojis: String): String = emojis.normalizeEmojiVariants()

    /**
     * The fully qualified name calls the top-level function and not this member of the same name.
     */
    fun validateSasEmojis(emojis: String): VerificationSasValidationResult = com.fenlavel.util.validateSasEmojis(emojis)
}
