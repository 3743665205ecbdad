package com.fenlavel.inbox4.usecase

import app.inbox.model.InboxSpacesOrderData
import com.fenlavel.inbox4.viewmodel.InboxSpace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox's default space: the stored space order, spaces moved to the overflow hidden. */
@RunWith(RobolectricTestRunner::class)
class ResolveSpaceStateTest {
    private fun label(id: String) = InboxSpace.LabelV1(id, id, showInInbox = true)

    @Test
    fun orderedSpacesWithoutOverflowGiveTheDefaultAndItsFallback() {
        val a = label("a")
        val b = label("b")
        val x = label("x")
        val hidden = InboxSpace.BuiltinSpace.BuiltinArchiveSpace
        val order = InboxSpacesOrderData(order = listOf(b.stableId, a.stableId), overflowOrder = listOf(hidden.key))

        // Unlisted spaces come first, then the listed ones in the stored order; overflow is left out.
        assertEquals(listOf(x, b, a), filterAndOrderSpaces(listOf(a, hidden, b, x), order))
        val state = resolveSpaceState(listOf(a, hidden, b), order)
        assertEquals(b, state.current)
        assertEquals(a, state.fallback)

        val none = resolveSpaceState(listOf(hidden), order)
        assertEquals(InboxSpace.BuiltinSpace.BuiltinInboxSpace, none.current)
        assertEquals(InboxSpace.BuiltinSpace.BuiltinInboxSpace, none.fallback)
    }
}
