package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.work.RageshakeWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Apple re-login's Report bug queues the app's bug report work (RageshakeWorker) with its description. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BugReportEnqueueTest {
    @Test
    fun reportingABugQueuesTheBugReportWorkWithItsDescription() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)

        enqueueBugReport(context, "Apple Login 2FA issue")

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BugReport").get().single()
        assertTrue(work.tags.contains(RageshakeWorker::class.java.name))
        val input = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
        assertEquals("Apple Login 2FA issue", input.getString("description"))
    }
}
