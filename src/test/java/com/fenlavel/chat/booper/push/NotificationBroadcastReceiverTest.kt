package com.fenlavel.chat.booper.push

import android.app.Application
import android.content.Intent
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A notification's mute action, as the app's notification receiver takes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBroadcastReceiverTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theMuteActionQueuesAPendingMuteForItsChat() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        val database = koin.get<BeeperRoomDatabase>()
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }

        NotificationBroadcastReceiver().onReceive(context, Intent("MUTE_ACTION").putExtra("chat_id", "7"))

        val action = withTimeout(20_000) {
            var found = database.inboxActionDao().getMuteAction(7)
            while (found == null) {
                delay(50)
                found = database.inboxActionDao().getMuteAction(7)
            }
            found
        }
        assertEquals(InboxActionState.PENDING, action.state)
        assertEquals(true, action.isMuted)
    }
}
