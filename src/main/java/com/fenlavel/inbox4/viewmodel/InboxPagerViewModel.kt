package com.fenlavel.inbox4.viewmodel

import androidx.compose.foundation.pager.g_2
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.datetime.CurrentDayOfYear
import kotlinx.coroutines.flow.i1_2
import kotlinx.coroutines.flow.p1_2

/**
 * imageStates takes a nullable string key, so callers need not filter out nulls before asking for
 * a holder.
 */
interface InboxPagerViewModel {
    val scrollState: i1_2<InboxScrollState>
    val refreshState: i1_2<UiState>
    val visibleInbox: i1_2<InboxType?>
    val imageStates: Function1<String?, InboxImageStateHolder>
    val dateTimes: p1_2<CurrentDayOfYear?>
    val pagerState: i1_2<PagerState>
    val pagerController: g_2

    fun onComposeCallback(callback: ComposeCallbackLambda)
}
