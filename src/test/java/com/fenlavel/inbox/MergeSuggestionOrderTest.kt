package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order the merge suggestions are offered in, as the suggestion repository sorts them. */
@RunWith(RobolectricTestRunner::class)
class MergeSuggestionOrderTest {
    private fun suggestion(identifier: String, vararg activity: Long) =
        MergeChatSuggestion(identifier, activity.mapIndexed { i, ms -> BeeperRoomEntity("!$identifier$i:x", lastUpdateMs = ms) })

    @Test
    fun moreRoomsFirstThenNewestActivityThenIdentifier() {
        val order = TiebreakComparator<MergeChatSuggestion>(RoomRankComparator(SortingComparator<Any?>(0), 0))
        val three = suggestion("c", 1L, 2L, 3L)
        val newer = suggestion("b", 5L, 90L)
        val older = suggestion("a", 50L, 60L)
        val tieB = suggestion("e", 10L, 20L)
        val tieA = suggestion("d", 20L, 10L)

        val sorted = listOf(older, tieB, newer, tieA, three).sortedWith(order)

        assertEquals(listOf("c", "b", "a", "d", "e"), sorted.map { it.identifier })
    }
}
