package crash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import java.io.File

/** The app's start chains its crash handler: an uncaught exception reaches the app's log file, then the handler before it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UncaughtCrashLogTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun anUncaughtExceptionIsLoggedAndHandedOn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val handedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, t -> handedOn += t }
        val koin = KoinInitializer().create(context).koin
        val error = IllegalStateException("sync cursor lost")

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread("sync-worker"), error)

        assertEquals(listOf<Throwable>(error), handedOn)
        val logs = File(context.filesDir, "logs")
        var logged = ""
        for (attempt in 1..100) {
            logged = logs.listFiles().orEmpty().joinToString("") { it.readText() }
            if ("IllegalStateException: sync cursor lost" in logged) break
            Thread.sleep(50)
        }
        Timber.uproot(koin.get<FileLogTree>())
        assertTrue(logged, "Uncaught exception in thread sync-worker" in logged && "IllegalStateException: sync cursor lost" in logged)
    }
}
