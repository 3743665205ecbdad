package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.chat.booper.core.work.WorkRequests
import logging.Logger

/**
 * Logs any existing bug report work and enqueues a new report with the given
 * description in its place.
 */
fun enqueueBugReport(
    context: Context,
    issueDescription: String,
) {
    // get() blocks the calling thread until WorkManager answers, so this must not run on the main
    // thread.
    val existingWork = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("BugReport").get()

    for (info in existingWork) {
        Logger.tag("ReportBug")
        Logger.log("Existing BugReport work $info - ${info.state}")
    }

    if (existingWork.isNotEmpty()) {
        Logger.tag("ReportBug")
        Logger.log("Existing BugReport is being replaced by the new report")
    }

    // Using the same "BugReport" unique name lets the bug report's policy (append or replace)
    // decide what happens to any earlier report.
    WorkManagerImpl.getInstance(context)
        .enqueueUniqueWork(
            "BugReport",
            WorkRequests.Rageshake.appendOrReplacePolicy,
            WorkRequests.Rageshake.request(issueDescription, null, null, null, emptyList()),
        )
}
