package com.fenlavel.chat.booper.start

import android.os.Looper
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.shared.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A user who signed in through the SDK and finished onboarding starts into the inbox: the home
 * stack with the classic inbox at its root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SignedInStartTest {
    @Test
    fun aSignedInStartShowsTheInbox() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get()
        val sdk = koin.get<FFIBeeperSdk>()
        val dataStore = koin.get<BooperDataStore>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            dataStore.markOnboardingFinished()
            dataStore.markInboxReady()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(InboxAndConversationBaseDestination, navigation.backStack.last())
        assertTrue(navigation.inboxStack.first() is InboxDestination)
        // The inbox, once shown, tells the activity's shared view model that navigation is ready:
        // the splash screen leaves.
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        assertFalse(shared.keepSplashScreen.value)
    }
}
