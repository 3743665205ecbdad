/*
 * After the app is updated, schedules one background job that regenerates chat previews, unless
 * the data store says to skip it. The data store comes from Koin, and the work is enqueued under a
 * unique name.
 */
package com.fenlavel.chat.booper.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.fenlavel.chat.booper.core.work.RegenerateChatPreviewsWorker
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.a_2

class MyPackageReplacedReceiver : BroadcastReceiver(), KoinComponent {
    private val dataStore: BooperDataStore by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        a_2.a.a("Received android.intent.action.MY_PACKAGE_REPLACED")
        // runBlocking keeps onReceive from returning until the suspend flag read and the enqueue
        // have finished.
        runBlocking {
            if (dataStore.shouldSkipInboxRegeneration()) return@runBlocking
            // Asks for expedited execution; when expedited quota is used up, the job runs as
            // ordinary work instead.
            val request = OneTimeWorkRequest.Builder(RegenerateChatPreviewsWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // KEEP leaves an already queued or running regenerate_inbox job in place, so repeated
            // broadcasts don't stack duplicates.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "regenerate_inbox",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }
}
