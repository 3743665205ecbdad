/*
 * Contract for an inbox pager's observable state: mostly nullable StateFlows, a function giving an
 * image state holder for an optional string key, and two entry points for PreviewAction.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import kotlinx.coroutines.flow.StateFlow

interface InboxPagerViewModel {
    val scrollState: StateFlow<Timezone?>
    val refreshState: StateFlow<Int?>
    val visibleInbox: StateFlow<ContextMenuTarget?>
    val imageStates: Function1<String?, InboxImageStateHolder>
    val dateTimes: StateFlow<CurrentDayOfYear?>
    val pagerState: StateFlow<Boolean>
    val pagerController: (PreviewAction) -> Unit

    fun post(event: PreviewAction)
}
