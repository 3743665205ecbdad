package com.fenlavel.chat.booper.push

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.google.firebase.messaging.RemoteMessage
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** An FCM push received by the app's messaging service becomes the Matrix sync's notification work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BooperFirebaseMessagingServiceTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPushIsEnqueuedAsNotificationWorkWithItsIdSentTimeAndData() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        // FCM hands a push to the service of the app's package that takes MESSAGING_EVENT first.
        val taker = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!
        assertEquals(BooperFirebaseMessagingService::class.java.name, taker.serviceInfo.name)
        val service = Robolectric.buildService(BooperFirebaseMessagingService::class.java).create().get()
        val push = Bundle().apply {
            putString("google.message_id", "0:42")
            putLong("google.sent_time", 1_000L)
            putString("room_id", "!plans:localhost")
        }

        service.onMessageReceived(RemoteMessage(push))

        val workManager = WorkManager.getInstance(context)
        val name = WorkRequests.NotificationWork.notificationTag("matrix", false)
        val work = withTimeout(20_000) { workManager.getWorkInfosForUniqueWorkFlow(name).first { it.isNotEmpty() } }.single()
        val input = withContext(Dispatchers.IO) {
            (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
        }
        assertEquals("0:42", input.getString("fcmId"))
        assertEquals(1_000L, input.getLong("fcmSentTime", 0))
        assertEquals("!plans:localhost", JSONObject(input.getString("pushdata")!!).getString("room_id"))
    }
}
