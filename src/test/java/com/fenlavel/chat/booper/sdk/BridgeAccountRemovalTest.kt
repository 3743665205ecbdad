package com.fenlavel.chat.booper.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.startup.KoinInitializer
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
import sdk.LocalBeeperAPI
import timber.log.Timber

/**
 * A network account signed in and then deleted through the app's SDK, in the app's Koin graph: the
 * SDK's account update stores the account, and its removal marks the stored account dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeAccountRemovalTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aDeletedAccountIsDismissedInTheAppsStore() = runBlocking {
        val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        val accounts = koin.get<BridgeAccountStateRepository>()
        val bridge = LocalBeeperAPI.DUMMY_BRIDGE
        try {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val start = sdk.startLoginProcess(bridge, "password", null, true)
            sdk.submitUserInput(bridge, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
            suspend fun stored() = accounts.getAllBridgeAccountStates().filter { it.bridgeID == bridge && it.accountID == "carol" }
            withTimeout(10_000) { while (stored().isEmpty()) delay(20) }
            assertEquals(listOf(false), stored().map { it.userDismissed })

            sdk.deleteBridgeAccount(bridge, "carol")
            withTimeout(10_000) { while (stored().any { !it.userDismissed }) delay(20) }
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
