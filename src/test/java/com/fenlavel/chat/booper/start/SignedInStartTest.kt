package com.fenlavel.chat.booper.start

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import harness.DeviceStartRunner
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A user who signed in through the SDK and finished onboarding starts into the inbox: the home
 * stack with the classic inbox at its root, listing the chat the SDK syncs once the app resumes.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class SignedInStartTest {
    @Test
    fun aSignedInStartShowsTheInbox() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val dataStore = koin.get<BooperDataStore>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            dataStore.markOnboardingFinished()
            dataStore.markInboxReady()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The SDK syncs on its own threads; Robolectric draws no frames, so the layout is run by hand.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as RootForTest
        var texts = emptyList<String>()
        for (step in 1..50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.measureAndLayoutForTest()
            texts = root.semanticsOwner.getAllSemanticsNodes(true)
                .flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
            if ("Plans" in texts) break
        }
        assertTrue(texts.toString(), "Plans" in texts)
        val navigation = koin.get<BeeperNavigation>()
        assertEquals(InboxAndConversationBaseDestination, navigation.backStack.last())
        assertTrue(navigation.inboxStack.first() is InboxDestination)
        // The inbox, once shown, tells the activity's shared view model that navigation is ready:
        // the splash screen leaves.
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        assertFalse(shared.keepSplashScreen.value)
    }
}
