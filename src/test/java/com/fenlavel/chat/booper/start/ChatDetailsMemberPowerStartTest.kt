package com.fenlavel.chat.booper.start

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.allTexts
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.nodes
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** In another user's group, a member at power 0 gets no Rename, Add members or Remove in the chat's details, and tapping the avatar picks no picture. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsMemberPowerStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { bob?.stop() }
    }

    @Test
    fun aMemberWithoutPowerGetsNoEditControls() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"group-chat-management":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            // Bob's group, where inviting takes power 50; Alice joins at the default 0.
            val levels = """{"type":"m.room.power_levels","content":{"users":{"@bob:localhost":100},"invite":50}}"""
            val room = sdk.awaitSdkString { bob.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@alice:localhost"],"initial_state":[$levels]}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.joinRoom(room, null, it) }
            sdk.awaitSdkString { bob.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}""".toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        // The header's avatar is the list's first clickable node.
        click(nodes(decor).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && generateSequence(n) { it.parent }.any { it.id == list.id } })
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertFalse("Rename" in allTexts(decor))
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        awaitNode(decor) { "Leave chat" in texts(it) }
        assertEquals(emptyList<String>(), allTexts(decor).filter { it == "Add members" || it == "Remove" })
    }
}
