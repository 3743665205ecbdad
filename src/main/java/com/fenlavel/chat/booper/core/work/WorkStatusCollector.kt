/*
 * Logs the status of each WorkManager job in every emitted list, skipping jobs that have
 * succeeded. For each remaining job it sets the log tag, uses the first tag as the job label and
 * formats the next run time with the logger's shared date format.
 */
package com.fenlavel.chat.booper.core.work

import androidx.work.WorkInfo
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class WorkStatusCollector(private val logger: WorkStatusLogger) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(workInfoList: List<WorkInfo>) = workInfoList
        .filter { it.state != WorkInfo.State.SUCCEEDED }
        .forEach { workInfo ->
            AppLog.setTag("WorkStatus")
            val workType = workInfo.tags.first()

            val nextScheduleTimeMillis = workInfo.nextScheduleTimeMillis.let {
                // Long.MAX_VALUE marks a job with no scheduled run, so the time segment is left
                // out of the line.
                if (it == Long.MAX_VALUE) {
                    ""
                } else {
                    " running at: ${logger.dateFormat.format(Date(it))} -"
                }
            }

            AppLog.log(
                "\ud83c\udfd7\ufe0f $workType - state: ${workInfo.state} - attempt: ${workInfo.runAttemptCount} -$nextScheduleTimeMillis id: ${workInfo.id}"
            )
        }
}
