package com.fenlavel.chat.booper.inbox.viewmodel

import app.search.attachments.AttachmentSearchResult
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.inbox.model.NewUiContact
import comparison.ComparatorUtils
import pairs.PairedValue
import java.util.Comparator

/**
 * Kinds 0 and 1 sort ascending; kinds 2 and above swap the operands and so sort descending.
 */
class RankComparator(
    private val kind: Int,
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when (kind) {
            0 -> ComparatorUtils.compareValues((o as NewUiContact.ContactNetwork).identifier, (o1 as NewUiContact.ContactNetwork).identifier)
            1 -> ComparatorUtils.compareValues((o as AttachmentSearchResult).sortOrder, (o1 as AttachmentSearchResult).sortOrder)
            // The operands are swapped so the room with the latest lastActivity comes first.
            2 -> ComparatorUtils.compareValues(
                (o1 as BeeperRoomEntity).lastActivity,
                (o as BeeperRoomEntity).lastActivity,
            )

            else -> {
                val a = o as PairedValue
                val b = o1 as PairedValue
                // Comparing b before a puts larger second values first.
                ComparatorUtils.compareValues(b.second, a.second)
            }
        }
    }
}
