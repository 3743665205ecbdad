/*
 * Queues a one-time background job that sends the bug report, then resets the form. It waits for
 * the preferences store, logs any job already under the unique name "Rageshake", and enqueues a
 * RageshakeWorker whose input carries the form fields, the route's identifiers and a snapshot of
 * network state. The form is cleared only after the enqueue call returns.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.NetworkInfoUtils
import com.fenlavel.chat.booper.core.work.RageshakeWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal suspend fun BugReportViewModel.submitBugReportWork(context: Context) {
    // Make sure the data store is settled before the report is collected: a read waits for the
    // writes queued before it
    booperDataStore.preferencesStore(context).data.first()
    // Blocks on the returned future for the jobs already under this unique name. The same name
    // goes to enqueueUniqueWork below, so the policy there decides what happens to them.
    val existingWork = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Rageshake").get()

    existingWork.forEach { info ->
        Timber.tag("BugReportViewModel")
        Timber.d("Existing Rageshake work $info - ${info.state}")
    }

    if (existingWork.isNotEmpty()) {
        Timber.tag("BugReportViewModel")
        Timber.d("Existing Rageshake is being replaced by the new report")
    }

    // Work input data holds only primitives, strings and their arrays, which is why the attachment
    // Uris are turned into strings.
    WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                    "Rageshake",
                    WorkRequests.Rageshake.appendOrReplacePolicy,
                    OneTimeWorkRequestBuilder<RageshakeWorker>()
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .setInputData(
                                    workDataOf(
                                            "description" to
                                                    description.value,
                                            "messageId" to
                                                    route.messageId,
                                            "roomId" to route.roomId,
                                            "chatId" to route.chatId,
                                            "email" to route.email,
                                            "attachments" to
                                                    attachments.value.map(Uri::toString).toTypedArray(),
                                            "timestamp" to
                                                    System.currentTimeMillis(),
                                            "version" to "4.47.2 [1744146696]",
                                            "networkType" to
                                                    NetworkInfoUtils.getConnectionType(context),
                                            "isNetworkRestricted" to
                                                    (context
                                                            .getSystemService(ConnectivityManager::class.java)!!
                                                            .restrictBackgroundStatus ==
                                                            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED),
                                            "includeSdkMessageDetails" to
                                                    (includeSdkDetails.value &&
                                                            route.messageId != null),
                                    ),
                            )
                            .build(),
            )

    // Safe to clear now because the input data already holds copies of these values.
    descriptionMutable.emit("")
    attachmentsMutable.emit(emptyList())
}

internal fun BugReportViewModel.showBugReportSubmittedToast(context: Context) {
    Toast
            .makeText(context, R.string.toast_bug_report_submitted, Toast.LENGTH_LONG)
            .show()
}
