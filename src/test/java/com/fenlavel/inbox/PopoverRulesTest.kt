package com.fenlavel.inbox

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PopoverRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        startKoin { modules(module { single<FeatureFlags> { FeatureFlagsRepository() } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun inboxPopoversShowUntilAcknowledgedOrDismissed() = runBlocking { withTimeout(60_000) {
        val store = BooperDataStore(context)
        // The double-notification popover needs a second notification and goes once acknowledged.
        store.incrementNotificationCount()
        assertEquals(false, store.shouldDisplayNotificationTurnOff().first())
        store.incrementNotificationCount()
        assertEquals(true, store.shouldDisplayNotificationTurnOff().first())
        store.acknowledgeNotificationPopover()
        assertEquals(false, store.shouldDisplayNotificationTurnOff().first())

        // Connect-more-accounts shows only in a new user's session, until dismissed.
        assertEquals(false, store.shouldShowConnectMoreAccountsPopover().first())
        store.setOnboardingNewUserSession()
        assertEquals(true, store.shouldShowConnectMoreAccountsPopover().first())
        store.dismissConnectMoreAccountsNetworkPopover()
        assertEquals(false, store.shouldShowConnectMoreAccountsPopover().first())
    } }
}
