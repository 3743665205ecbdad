/*
 * Lists the reasons validateShortcode gives for rejecting a shortcode.
 */
package com.fenlavel.media.sticker

enum class ImagePackShortcodeError {
    EMPTY,
    TOO_LONG,
    INVALID_FORMAT,
}
