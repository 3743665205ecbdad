package app.media.util

import org.junit.Assert.assertEquals
import org.junit.Test

class StringResourcesTest {
    @Test
    fun heroesAreReadFromTheirJsonList() {
        assertEquals(listOf("@a:server", "@b:server"), StringResources.parseList("[\"@a:server\",\"@b:server\"]"))
        assertEquals(emptyList<String>(), StringResources.toHeroes("[]"))
    }

    @Test
    fun restartedComposablesSeeChangedArgumentsAsSame() {
        // Per parameter (3 bits above the force bit): "different" (0b010) turns into "same"
        // (0b001) on a restart, "same" and "static" (0b011) stay, and the force bit is kept.
        assertEquals(0b0010, StringResources.updateChangedFlags(0b0100))
        assertEquals(0b0010, StringResources.updateChangedFlags(0b0010))
        assertEquals(0b0110, StringResources.updateChangedFlags(0b0110))
        assertEquals(0b1000_0011, StringResources.updateChangedFlags(0b1000_0101))
    }
}
