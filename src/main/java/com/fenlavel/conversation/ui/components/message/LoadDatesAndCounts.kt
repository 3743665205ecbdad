/*
 * Reads the map returned by the state holder's l, parsing each key as an ISO date. It publishes
 * the counts keyed by UTC-midnight epoch milliseconds and then a SelectableDatesFilter built from
 * the years and dates present.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toPersistentHashMap

internal suspend fun loadDatesAndCounts(
    conversationItemsStateHolder: ConversationItemsStateHolder,
    dateToMessageCountMap: MutableState<ImmutableMap<Long, Int>?>,
    allowedDates: MutableState<SelectableDates?>
) {
    val map = conversationItemsStateHolder.l()
    // Years are taken from the first four characters of each key. Non-numeric prefixes are dropped
    // and duplicates removed.
    val years = map.keys.mapNotNull { it.substring(0, 4).toIntOrNull() }.distinct()
    val dates = map.keys.map { dateString ->
        LocalDate.parse(dateString).toEpochSecond(LocalTime.MIN, ZoneOffset.UTC) * 1000
    }
    // This is the same conversion as for dates: "1970-01-02" becomes 86400 s × 1000 = 86400000 ms.
    // Values keep their keys' counts, and mapKeys keeps the last entry if two keys convert
    // equally.
    dateToMessageCountMap.value = map.mapKeys {
        val date: LocalDate = LocalDate.parse(it.key)
        date.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC) * 1000
    }.toPersistentHashMap()
    // Fetched a second time; this result is not used
    conversationItemsStateHolder.l()
    allowedDates.value = SelectableDatesFilter(years, dates)
}
