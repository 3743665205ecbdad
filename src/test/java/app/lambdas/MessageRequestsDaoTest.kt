package app.lambdas

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The message requests' last-viewed marks as the app database's DAO stores, reads and clears them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageRequestsDaoTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theWriteWithoutResultClearsTheMarks() = runBlocking {
        val rows = koin.get<SuspendWork>()
        rows.processItems(listOf(MessageRequestsLastViewedAtEntity("a", 9)))
        assertEquals(listOf(MessageRequestsLastViewedAtEntity("a", 9)), rows.awaitLambda())
        rows.awaitUnit()
        assertEquals(emptyList<Any>(), rows.awaitLambda())
    }
}
