/*
 * Logs the message's send state and its MSS visibility flags for debugging whenever any of them
 * changes. The effect restarts on each change of its five keys. Success and no-MSS states are
 * skipped unless showMssSuccess is set.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.fenlavel.database.persistent.messages.MessageEntity
import logging.Logger2

@Composable
fun mssDebugLogEffect(
    showMssSuccess: Boolean,
    messageSendStatus: MessageSendState,
    message: MessageEntity,
    showMss: MutableState<Boolean>,
    mssNeedsPendingReEvaluation: MutableState<Boolean>,
    mssReEvaluationTrigger: MutableIntState,
    mssWasPreviouslyVisible: MutableState<Boolean>,
) {
    // Reading each state's value here subscribes this composable to it, so any change recomposes
    // it and relaunches the effect with fresh keys.
    LaunchedEffect(
        messageSendStatus,
        showMss.value,
        mssNeedsPendingReEvaluation.value,
        mssReEvaluationTrigger.intValue,
        mssWasPreviouslyVisible.value,
    ) {
        if (!showMssSuccess && (messageSendStatus is MessageSendState.SuccessState || messageSendStatus is MessageSendState.NoMssState)) {
            return@LaunchedEffect
        }
        Logger2.tag("MSS Debug")
        Logger2.debug(
            "${message.id}/${message.originalId} state $messageSendStatus -> " + "showMSS: ${showMss.value}, " + "needs re-evaluation: ${mssNeedsPendingReEvaluation.value}, " + "trigger: ${mssReEvaluationTrigger.intValue}, " + "wasPreviouslyVisible: ${mssWasPreviouslyVisible.value}",
        )
    }
}
