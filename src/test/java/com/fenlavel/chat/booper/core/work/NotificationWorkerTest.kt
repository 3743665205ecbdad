package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A push's work, as the push service enqueues it, when the SDK's sync can't catch up (no network). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPushsWorkThatCannotCatchUpWaitsForTheNetwork() = runBlocking {
        // UserManager wipes every table when no session is stored: the session below comes after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        // The device is offline: the push's sync does not catch up.
        sdk.updateNetworkState(false)
        val request = WorkRequests.NotificationWork.createNotificationRequest(
            context, "0:42", 1_000L, """{"room_id":"!plans:localhost"}""", "matrix", false, 5_000L,
        )
        val result = TestListenableWorkerBuilder<NotificationWorker>(context, request.workSpec.input)
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()

        assertEquals(ListenableWorker.Result.failure(), result)
        // The push goes on to a request of its own that waits for a network, and doesn't ask for that again.
        val workManager = WorkManager.getInstance(context)
        val name = WorkRequests.NotificationWork.notificationTag("matrix", true)
        val spec = withContext(Dispatchers.IO) {
            val work = workManager.getWorkInfosForUniqueWork(name).get().single()
            (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!
        }
        assertEquals("0:42", spec.input.getString("fcmId"))
        assertEquals("""{"room_id":"!plans:localhost"}""", spec.input.getString("pushdata"))
        assertEquals(5_000L, spec.input.getLong("timestamp", 0))
        assertFalse(spec.input.getBoolean("rescheduleWithConstraint", true))
        assertNotEquals(NetworkType.NOT_REQUIRED, spec.constraints.requiredNetworkType)
    }
}
