package com.fenlavel.chat.booper.core.work

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import im.vector.app.features.rageshake.FileLogTree
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** A bug report sent from the bug report screen's request, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RageshakeWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theReportIsPostedWithItsDescription() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        // The report server can't be had: this client answers 200 and keeps what was posted.
        val posted = mutableListOf<Pair<String, String>>()
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                    posted += "${chain.request().method} ${chain.request().url}" to body
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("{}".toResponseBody()).build()
                }
            }
        }
        koin.loadModules(listOf(module { single { client } }), allowOverride = true)

        val worker = TestListenableWorkerBuilder<RageshakeWorker>(context, workDataOf("description" to "The inbox froze after a sync"))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val (request, body) = posted.single()
        assertEquals("POST https://rageshake.example/api/submit", request)
        assertTrue(body.contains("The inbox froze after a sync"))
    }

    /** A report the server still refuses on its fourth run fails for good, and a notification offers to reopen the bug report. */
    @Test
    fun aReportRefusedOnItsLastRunFailsWithANotification() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Unavailable")
                        .body("{}".toResponseBody()).build()
                }
            }
        }
        koin.loadModules(listOf(module { single { client } }), allowOverride = true)

        val worker = TestListenableWorkerBuilder<RageshakeWorker>(context, workDataOf("description" to "The inbox froze after a sync"))
            .setRunAttemptCount(3).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("com.fenlavel.action.OPEN_BUG_REPORT", shadowOf(notification.contentIntent).savedIntent.action)
    }
}
