package app.emoji

import app.emoji.model.Emoji
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EmojiCatalogTest {
    @Test
    fun catalogEntriesKeepTheirGlyphsTextsAndVariants() {
        val grinning = EmojiList.emojis.first { it.shortNames == listOf("grinning") }
        assertEquals("\uD83D\uDE00", grinning.unicode)
        assertEquals(listOf(":D"), grinning.texts)
        assertEquals("earth_africa", PlaceEmojis.emojis.first().shortNames.single())

        // A skin-toned emoji knows its parent, and its base is the light-toned variant.
        val light = Emoji("waving hand: light skin tone", "w1", listOf("wave_light"), 1f, emptyList(), emptyList(), null)
        val dark = Emoji("waving hand: dark skin tone", "w5", listOf("wave_dark"), 1f, emptyList(), emptyList(), null)
        val wave = Emoji("waving hand", "w", listOf("wave"), 1f, listOf(dark, light), emptyList(), null)
        assertSame(wave, light.parent)
        assertSame(light, wave.base)
    }
}
