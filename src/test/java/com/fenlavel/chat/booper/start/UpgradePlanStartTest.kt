package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat accounts list of a free plan whose account limit is reached shows the upgrade prompt;
 * its Upgrade opens the subscription page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class UpgradePlanStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun upgradeOpensTheSubscriptionPage(): Unit = with(page) {
        val root = open()
        val koin = GlobalContext.get()
        // The server's plans as the app caches them (the start's plan refresh, with no API server
        // here, keeps or clears the cache, so the test writes it again until the list shows it).
        val plans = """{"plans":[{"id":"FREE","features":{"max_accounts":0}},{"id":"PLUS","features":{"max_accounts":10}}]}"""
        runBlocking {
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"max-accounts":0,"bridge:local-dummy":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        }
        waitFor(root) {
            runBlocking {
                val store = koin.get<BooperDataStore>()
                if (store.readFirstPref(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope).isEmpty()) {
                    store.writePref(InternalPrefs.cachedSubscriptionApiServerResponse, plans, PreferenceScope.GlobalScope)
                }
            }
            "Upgrade" in texts(root)
        }
        click(root, "Upgrade")
        assertEquals(listOf(ChatAccountsDestination(), SubscriptionsDestination), navigation.settingsStack.toList().takeLast(2))
    }
}
