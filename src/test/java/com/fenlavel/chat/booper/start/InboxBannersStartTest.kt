package com.fenlavel.chat.booper.start

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.config.BuildFlags
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.updates.NightliesUpdateManager
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The inbox's banners show only while their state says so: a signed-in start with no update and no
 * slow sync shows neither the nightly update banner nor an empty sync banner; on the nightly channel,
 * once an update is available, the nightly banner shows.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxBannersStartTest {
    @Test
    fun theNightlyBannerShowsOnlyWithAnUpdate() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val nightly = "A new nightly update is available"
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        repeat(100) { step(decor) }
        assertFalse(allTexts(decor).toString(), nightly in allTexts(decor) || "" in allTexts(decor))
        // The start reads the channel from the whoami (the stand-in's is production): nightly from here.
        BuildFlags.releaseChannel = UserReleaseChannel.NIGHTLY
        koin.get<NightliesUpdateManager>().updateState.value = NightliesUpdateManager.UpdateState.Available(2)
        awaitNode(decor) { nightly in texts(it) }
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)

    /** Steps the main looper a frame, waits for the other threads, and lays out the Compose roots by hand. */
    private fun step(root: View) {
        val looper = shadowOf(Looper.getMainLooper())
        Thread.sleep(20)
        SystemClock.sleep(16)
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        composeRoots(root).forEach { it.measureAndLayoutForTest() }
    }

    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(300) {
            step(root)
            composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + allTexts(root))
    }
}
