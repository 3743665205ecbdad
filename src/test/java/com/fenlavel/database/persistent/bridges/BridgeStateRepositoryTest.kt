package com.fenlavel.database.persistent.bridges

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI
import timber.log.Timber

/**
 * The connect-networks screen's bridge states, read from the app database's bridge and account rows
 * through the app's Koin graph (the bridge rows as the SDK's account updates store them), and the
 * screen's view model (CNDViewModel) showing them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BridgeStateRepositoryTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()
    private val repository = koin.get<BridgeStateRepository>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun bridge(key: String, event: BridgeStateEvent) =
        BridgeStateEntity(key, key, key, null, false, null, null, event.name, null, true)

    private fun account(bridge: String, state: RemoteStateEvent, error: String?, timestamp: Long) = BridgeAccountStateEntity(
        bridge, "a", "Acc", bridge, BridgeProvider.CLOUD, BridgeStateEvent.RUNNING, bridge, null, null, null,
        null, null, null, state, error, null, null, true, null, null, timestamp, false, false,
    )

    @Test
    fun aRunningBridgeIsManagedAndAwaitedAndItsAccountGivesItsStatus() = runBlocking {
        val dao = database.bridgeStateDao()
        dao.upsert(listOf(bridge("whatsapp", BridgeStateEvent.RUNNING), bridge("telegram", BridgeStateEvent.STARTING)))
        assertFalse(repository.canAttemptLogin("whatsapp"))
        assertTrue(repository.canAttemptLogin("telegram"))
        assertFalse(repository.canAttemptLogin("hungryserv"))

        // The telegram login waits until its bridge runs.
        val awaited = async(Dispatchers.IO) { repository.awaitBridge("telegram") { "started $it" } }
        delay(200)
        assertFalse(awaited.isCompleted)
        dao.upsert(listOf(bridge("telegram", BridgeStateEvent.RUNNING)))
        assertEquals("started telegram", withTimeout(5_000) { awaited.await() })

        database.bridgeAccountDao().upsertAccountStates(
            listOf(account("gmessages", RemoteStateEvent.BAD_CREDENTIALS, "gm-unpaired", 2), account("whatsapp", RemoteStateEvent.CONNECTED, null, 1)),
        )
        val states = repository.getAllBridgeStates()
        assertEquals(listOf("whatsapp", "gmessages"), states.map { it.bridgeKey })
        val gmessages = states[1]
        assertEquals(BridgeState("gmessages", "gmessages", "BAD_CREDENTIALS", "gm-unpaired", listOf("gm-unpaired")), gmessages)
        assertTrue(gmessages.isUnstable)
        assertFalse(gmessages.isActive)
        assertTrue(states[0].isConnected && states[0].isActive)

        // The screen's view model reads them into its grid; the connected one is active.
        val viewModel = koin.get<CNDViewModel>().apply { refreshBridgeStates() }
        withTimeout(5_000) { while (viewModel.state.value.connectedBridges.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        assertEquals(setOf("whatsapp", "gmessages"), viewModel.state.value.remoteBridgeStates.keys)
        assertEquals(setOf("whatsapp"), viewModel.state.value.connectedBridges.keys)
    }

    @Test
    fun theBridgeOfAnAccountTheSdkReportsIsStoredSoItsLoginGoesOn() = runBlocking {
        val sdk = koin.get<FFIBeeperSdk>()
        val bridge = LocalBeeperAPI.DUMMY_BRIDGE
        try {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            assertTrue(repository.canAttemptLogin(bridge))
            val start = sdk.startLoginProcess(bridge, "password", null, true)
            sdk.submitUserInput(bridge, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
            // The SDK's update of the new account carries its running bridge.
            assertEquals(bridge, withTimeout(10_000) { repository.awaitBridge(bridge) { it } })
            assertFalse(repository.canAttemptLogin(bridge))
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
