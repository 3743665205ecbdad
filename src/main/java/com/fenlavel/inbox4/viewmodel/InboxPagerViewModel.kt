package com.fenlavel.inbox4.viewmodel

import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import kotlinx.coroutines.flow.i1_2
import kotlinx.coroutines.flow.p1_2

/**
 * imageStates takes a nullable string key, so callers need not filter out nulls before asking for
 * a holder.
 */
interface InboxPagerViewModel {
    val scrollState: i1_2<Timezone?>
    val refreshState: i1_2<Int?>
    val visibleInbox: i1_2<ContextMenuTarget?>
    val imageStates: Function1<String?, InboxImageStateHolder>
    val dateTimes: p1_2<CurrentDayOfYear?>
    val pagerState: i1_2<Boolean>
    val pagerController: (PreviewAction) -> Unit

    fun post(event: PreviewAction)
}
