package emoji2

import org.junit.Assert.assertEquals
import org.junit.Test

class VariationSelectorsTest {
    @Test
    fun emojiWithAndWithoutVariationSelectorsMatch() {
        // The emoji index and recent emoji keys drop VS16 (emoji style) and VS15 (text style),
        // and keep every other code point, joiners included.
        assertEquals("\u2764", "\u2764\uFE0F".stripVariationSelectors())
        assertEquals("\u263A", "\u263A\uFE0E".stripVariationSelectors())
        assertEquals("\uD83D\uDC68\u200D\u2764\u200D\uD83D\uDC68",
            "\uD83D\uDC68\u200D\u2764\uFE0F\u200D\uD83D\uDC68".stripVariationSelectors())
        assertEquals("abc", "abc".stripVariationSelectors())
    }
}
