package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

@Composable
fun mssReEvaluationEffect(
    mssPendingTs: MutableLongState,
    mssReEvaluationTrigger: MutableIntState,
) = LaunchedEffect(mssPendingTs.longValue) {
    // Wait until 5 s have passed since the pending timestamp, then bump the trigger
    val timeoutAt = mssPendingTs.longValue + 5000L
    // Waits out whatever is left of the 5 s window. Example: pending 2 s ago waits 3 s; older than
    // 5 s fires at once; a future timestamp waits at most 5 s.
    val delayMs = (timeoutAt - System.currentTimeMillis()).coerceIn(0L, 5000L)
    delay(delayMs)
    mssReEvaluationTrigger.intValue++
}
