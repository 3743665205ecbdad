package com.fenlavel.chat.booper.inbox.viewmodel

import app.search.attachments.AttachmentSearchResult
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.inbox.model.NewUiContact
import comparison.ComparatorUtils
import java.util.Comparator

/**
 * Kinds 0 and 1 sort ascending; kind 2 swaps the operands and so sorts descending (kind 3, a library
 * copy, stands in RankComparatorLibrary.kt, out of the build).
 */
class RankComparator(
    private val kind: Int,
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when (kind) {
            0 -> ComparatorUtils.compareValues((o as NewUiContact.ContactNetwork).identifier, (o1 as NewUiContact.ContactNetwork).identifier)
            1 -> ComparatorUtils.compareValues((o as AttachmentSearchResult).timestamp, (o1 as AttachmentSearchResult).timestamp)
            // The operands are swapped so the room with the latest update comes first.
            2 -> ComparatorUtils.compareValues(
                (o1 as BeeperRoomEntity).lastUpdateMs,
                (o as BeeperRoomEntity).lastUpdateMs,
            )

            else -> throw IllegalArgumentException("No app ordering of kind $kind")
        }
    }
}
