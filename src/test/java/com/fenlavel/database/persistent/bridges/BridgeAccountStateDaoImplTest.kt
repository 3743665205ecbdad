package com.fenlavel.database.persistent.bridges

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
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

/** Bridge account states as the app database's bridge account DAO keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BridgeAccountStateDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val dao = koin.get<BeeperRoomDatabase>().bridgeAccountDao()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun state(bridge: String, account: String, error: RemoteStateEvent?) = BridgeAccountStateEntity(
        bridge, account, "Acc", "type", BridgeProvider.CLOUD, BridgeStateEvent.RUNNING, "net", null, null, null,
        null, null, null, error, null, null, error?.let { UserAction.RELOGIN }, error?.let { true }, null, null, 7L, false, false,
    )

    @Test
    fun accountStatesAreStoredReplacedAndDismissed() = runBlocking {
        dao.upsertAccountStates(listOf(state("b1", "a1", null), state("b2", "a2", RemoteStateEvent.BAD_CREDENTIALS)))
        assertEquals(state("b2", "a2", RemoteStateEvent.BAD_CREDENTIALS), dao.getAccountState("b2", "a2"))
        // A second upsert of the same key replaces the row.
        dao.upsertAccountState(state("b2", "a2", null))
        assertEquals(state("b2", "a2", null), dao.getAccountState("b2", "a2"))

        dao.markUserDismissed("b1", "a1")
        assertEquals(listOf("a1"), dao.observeAccountStatesFor(listOf("b1", "b2")).first().map { it.accountID })
        assertEquals(emptyList<BridgeAccountStateEntity>(), dao.observeAccountStatesFor(listOf("b2")).first())

        dao.clearAccountStates()
        assertNull(dao.getAccountState("b1", "a1"))
        assertEquals(0, dao.getAccountStatesOnce().size)
    }
}
