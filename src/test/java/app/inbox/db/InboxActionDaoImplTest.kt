package app.inbox.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The inbox actions (mute, mark read, ...) as the app database's action DAO keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxActionDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val actions = koin.get<BeeperRoomDatabase>().inboxActionDao()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun queuedActionsAreStoredSettledAndDropped() = runBlocking {
        actions.upsertMuteAction(MuteInboxActionEntity(5, InboxActionState.PENDING, 1L, true))
        assertEquals(listOf(5 to InboxActionState.PENDING), actions.observeMuteActions().first().map { it.chatPreviewId to it.state })
        actions.updateMuteActionState(ActionStateUpdate(5, InboxActionState.SUCCESSFUL))
        assertEquals(InboxActionState.SUCCESSFUL, actions.getMuteAction(5)?.state)

        // A second upsert replaces the row.
        actions.upsertMarkAsReadAction(MarkAsReadInboxActionEntity(5, InboxActionState.PENDING, 1L, true))
        actions.upsertMarkAsReadAction(MarkAsReadInboxActionEntity(5, InboxActionState.SUCCESSFUL, 2L, false))
        assertEquals(false, actions.getMarkAsReadAction(5)?.markRead)

        actions.deleteActionState(5)
        assertNull(actions.getMuteAction(5))
        assertNull(actions.getMarkAsReadAction(5))
    }
}
