package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.lambdas.MessageRequestsLastViewedAtEntity
import app.lambdas.SuspendWork
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The worker merges the stored last-viewed marks of message requests into the account data, keeping each account's latest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkMessageRequestsAsReadWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun storedMarksAreMergedIntoTheAccountData(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val type = "com.fenlavel.message_requests.last_viewed_at"
        try {
            sdk.setAccountData(type, """{"c":7,"a":5}""")
            // The open app's sync copies the account data into the rows; the newer marks are stored after it.
            sdk.onAppResumed(ForegroundState.AppTag, true)
            val rows = koin.get<SuspendWork>()
            withTimeout(30_000) { while ((rows.awaitLambda() as List<*>).isEmpty()) delay(50) }
            rows.processItems(listOf(MessageRequestsLastViewedAtEntity("b", 3), MessageRequestsLastViewedAtEntity("a", 9)))

            val result = TestListenableWorkerBuilder<MarkMessageRequestsAsReadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
            assertEquals(ListenableWorker.Result.success(), result)
            val expected = JsonObject(mapOf("a" to JsonPrimitive(9), "b" to JsonPrimitive(3), "c" to JsonPrimitive(7)))
            assertEquals(expected, Json.parseToJsonElement(sdk.getAccountData(type)!!))
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
