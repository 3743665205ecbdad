package app.breadcrumb

import org.junit.Assert.assertEquals
import org.junit.Test

class BreadcrumbEntityTest {
    @Test
    fun updateChangesOnlyTheGivenSide() {
        // A sent message bumps the sent count and time; the open data stays as it was.
        val crumb = BreadcrumbEntity("!room:server", OpenData(3, 100L), SentData(1, 50L))
        val updated = crumb.update(transformSent = { SentData(it.count + 2, 200L) })
        assertEquals(BreadcrumbEntity("!room:server", OpenData(3, 100L), SentData(3, 200L)), updated)
        assertEquals(crumb, crumb.update())
    }
}
