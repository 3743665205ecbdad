/*
 * Starts loadDatesAndCounts on Dispatchers.Default inside the receiver scope and returns at once
 * without keeping the Job. The two state holders keep their previous values until the load
 * finishes, and the work is cancelled only when the scope is.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchDatesLoad(
    conversationItemsStateHolder: ConversationItemsStateHolder,
    dateToMessageCountMap: MutableState<ImmutableMap<Long, Int>?>,
    allowedDates: MutableState<SelectableDates?>
) {
    launch(Dispatchers.Default) {
        loadDatesAndCounts(
            conversationItemsStateHolder,
            dateToMessageCountMap,
            allowedDates
        )
    }
}
