package com.fenlavel.chat.booper.rageshake

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitOwnWipe
import harness.awaitValue
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A bug report queued as the bug report page queues it carries the app's own log (FileLogTree's file). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BugReportLogUploadTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theUploadedReportCarriesTheAppsLogFile() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        awaitOwnWipe { koin.get<UserManager>() }
        runBlocking { koin.get<BooperDataStore>().initCache() }
        // The report server can't be had: this client answers 200 and keeps the log parts posted, unzipped.
        val logs = mutableMapOf<String, String>()
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    val body = Buffer().also { chain.request().body!!.writeTo(it) }
                    MultipartReader(body, chain.request().header("Content-Type")!!.toMediaType().parameter("boundary")!!).use { reader ->
                        generateSequence { reader.nextPart() }.forEach { part ->
                            val disposition = part.headers["Content-Disposition"].orEmpty()
                            val bytes = part.body.readByteArray()
                            if ("compressed-log" in disposition) synchronized(logs) {
                                logs[disposition.substringAfter("filename=")] = GZIPInputStream(bytes.inputStream()).reader().readText()
                            }
                        }
                    }
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("{}".toResponseBody()).build()
                }
            }
        }
        koin.loadModules(listOf(module { single { client } }), allowOverride = true)

        Timber.tag("InboxSync").w("Sync stalled on batch 4711")
        val logFile = File(context.filesDir, "logs/logs.0.txt")
        awaitValue { logFile.takeIf { it.exists() && "Sync stalled on batch 4711" in it.readText() } }
        runBlocking {
            BugReportViewModel(ReportBugDestination()).apply { setDescription("The inbox froze") }.submitBugReportWork(context)
        }

        val log = awaitValue { synchronized(logs) { logs["logs.0.txt"] } }
        assertTrue("log parts posted: ${logs.keys}", log.orEmpty().contains("W/InboxSync: Sync stalled on batch 4711"))
    }
}
