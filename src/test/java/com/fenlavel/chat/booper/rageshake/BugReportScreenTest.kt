package com.fenlavel.chat.booper.rageshake

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitOwnWipe
import harness.composeRoots
import harness.resumeComposeFrames
import im.vector.app.features.rageshake.FileLogTree
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The bug report page (BugReportRoute on the app's Koin graph): a report written there is sent by the app's rageshake worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BugReportScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aReportWrittenOnThePageIsPostedWithItsDescription() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        awaitOwnWipe { koin.get<UserManager>() }
        // As BooperApplication.onCreate does: the report's settings wait for the data store's cache.
        runBlocking { koin.get<BooperDataStore>().initCache() }
        // The report server can't be had: this client answers 200 and keeps what was posted.
        val posted = mutableListOf<Pair<String, String>>()
        val client = HttpClient(OkHttp) {
            engine {
                addInterceptor { chain ->
                    val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                    synchronized(posted) { posted += "${chain.request().method} ${chain.request().url}" to body }
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("{}".toResponseBody()).build()
                }
            }
        }
        koin.loadModules(listOf(module { single { client } }), allowOverride = true)

        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BugReportRoute(ReportBugDestination(roomId = "!plans:example.org"), onBackPressed = {}) }
        val root = activity.window.decorView
        idle(root)

        val field = nodes(root).single { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The inbox froze after a sync"))
        idle(root)
        // The send button is the page's last control (below the fold: its clipped bounds are empty).
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.maxBy { it.positionInRoot.y }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val deadline = System.currentTimeMillis() + 30_000
        while (synchronized(posted) { posted.isEmpty() } && System.currentTimeMillis() < deadline) idle(root)
        val (request, body) = synchronized(posted) { posted.single() }
        assertEquals("POST https://rageshake.example/api/submit", request)
        assertTrue(body.contains("The inbox froze after a sync"))
        // The page's draft starts empty again.
        val text = nodes(root).single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config.getOrNull(SemanticsProperties.EditableText)?.text
        assertEquals("", text)
    }

    private fun idle(root: View) = repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeRoots(root).forEach { it.measureAndLayoutForTest() }
    }

    private fun nodes(root: View) = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
