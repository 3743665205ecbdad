/*
 * Checks a shortcode and returns the first failing rule, or null when the shortcode is valid.
 */
package com.fenlavel.media.sticker

internal val SHORTCODE_PATTERN = Regex("[a-zA-Z0-9-_]+")

internal fun validateShortcode(shortcode: String): ImagePackShortcodeError? {
    if (shortcode.isEmpty()) {
        return ImagePackShortcodeError.EMPTY
    }
    // The limit counts UTF-8 bytes, not characters, and is checked before the pattern, so a long
    // invalid string reports TOO_LONG.
    if (shortcode.toByteArray(Charsets.UTF_8).size > 100) {
        return ImagePackShortcodeError.TOO_LONG
    }
    if (!SHORTCODE_PATTERN.matches(shortcode)) {
        return ImagePackShortcodeError.INVALID_FORMAT
    }
    return null
}
