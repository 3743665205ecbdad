package com.fenlavel.media.sticker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ShortcodeValidatorTest {
    @Test
    fun stickerShortcodesAreCheckedBeforeAPackChanges() {
        assertNull(validateShortcode("party-parrot_2"))
        assertEquals(ImagePackShortcodeError.EMPTY, validateShortcode(""))
        assertEquals(ImagePackShortcodeError.INVALID_FORMAT, validateShortcode("no spaces"))
        // The limit counts UTF-8 bytes and is checked first: 51 two-byte letters are too long
        // even though they are also of the wrong form.
        assertEquals(ImagePackShortcodeError.TOO_LONG, validateShortcode("é".repeat(51)))
        assertNull(validateShortcode("a".repeat(100)))
    }
}
