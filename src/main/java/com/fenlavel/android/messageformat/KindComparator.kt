/*
 * Orders values by one of four rules picked by kind, casting both arguments to the type that rule
 * expects.
 */
package com.fenlavel.android.messageformat

import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import com.fenlavel.inbox.model.InboxModel
import kotlin.Pair

class KindComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(value1: Any?, value2: Any?): Int {
        // Any kind other than 0, 1 or 2 takes the last rule.
        return when (kind) {
            0 -> compareValues((value1 as androidx.compose.ui.text.AnnotatedString.Range<*>).start, (value2 as androidx.compose.ui.text.AnnotatedString.Range<*>).start)
            // Items with a sortKey come first, since false sorts before true.
            1 -> compareValues((value1 as InboxModel.Item).sortKey == null, (value2 as InboxModel.Item).sortKey == null)
            2 -> compareValues((value1 as RoomEntity).sortOrder, (value2 as RoomEntity).sortOrder)
            // Descending by the pair's second value
            else -> compareValues((value2 as Pair<*, Float>).second, (value1 as Pair<*, Float>).second)
        }
    }
}
