package com.fenlavel.chat.booper.start

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.chat.booper.core.work.WorkResult
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import androidx.media3.ui.PlayerView
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.composeRoots
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/**
 * The lightbox's video page shows its play/pause button (the first commit's VideoPlaybackOverlay) over the playing
 * video, and a tap on it pauses the player (set up as LightboxVideoStartTest: the file a sound the app ships).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class LightboxVideoControlsStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stopBob() {
        runCatching { bob?.stop() }
    }

    @Test
    fun aTapOnThePlayPauseButtonPausesTheVideo() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val app = RuntimeEnvironment.getApplication()
        val thumb = File(app.cacheDir, "clip-thumb.png").apply { outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(app.resources.openRawResource(R.raw.sound_push).use { it.readBytes() }) }
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val videoMxc = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            val videoMxc = sdk.awaitSdkString { sdk.api.beginFileUpload(video.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(videoMxc, video.path, "clip.mp4", "video/mp4", null, it) }
            val thumbMxc = sdk.awaitSdkString { sdk.api.beginFileUpload(thumb.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(thumbMxc, thumb.path, "clip-thumb.png", "image/png", null, it) }
            val info = """{"mimetype":"video/mp4","w":64,"h":36,"size":${video.length()},"thumbnail_url":"$thumbMxc",""" +
                """"thumbnail_info":{"mimetype":"image/png","w":64,"h":36,"size":${thumb.length()}}}"""
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.video","body":"clip.mp4","url":"$videoMxc","info":$info}}"""
            sdk.awaitSdkJson { bob.sendEvent(message.toByteArray(), null, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            videoMxc
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        click(awaitNode(decor) { "clip.mp4" in descriptions(it) })
        awaitNode(decor) { "Close" in descriptions(it) }
        // The lightbox asked for the video's download; it runs as the workerless manager runs it.
        val repository = koin.get<AttachmentRepository>()
        awaitValue { repository.getAttachmentById(videoMxc) }
        val result = runBlocking {
            AttachmentDownloadWorker.download(WorkManagerImpl.getInstance(koin.get()), videoMxc, null, AttachmentDownloadLaunchReason.ATTEMPT_RENDER, object : KoinComponent {})
        }
        assertEquals(WorkResult.Success, result)
        // The lightbox shows the player, which plays the downloaded file (a short sound: playing or played to its end).
        await(decor) { players(decor).any { view -> view.player?.run { playWhenReady && (isPlaying || playbackState == Player.STATE_ENDED) } == true } }
        // The play/pause button: the button without a label in the lightbox's middle (the close button is labelled).
        val button = awaitNode(decor) { node ->
            val root = generateSequence(node) { it.parent }.last().boundsInRoot.center
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button && descriptions(node).isEmpty() &&
                (node.boundsInRoot.center - root).getDistance() < 1f
        }
        click(button)
        await(decor) { players(decor).let { it.isNotEmpty() && it.all { view -> view.player?.playWhenReady == false } } }
    }

    private fun players(view: View): List<PlayerView> =
        (if (view is PlayerView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { players(group.getChildAt(it)) } } ?: emptyList())

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        await(root) { nodes(root).firstOrNull(match)?.also { found = it } != null }
        return found!!
    }

    /** Steps the main looper a frame at a time and lays out the Compose roots by hand (Robolectric draws no frames) until [done]. */
    private fun await(root: View, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..300) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            composeRoots(root).forEach { it.measureAndLayoutForTest() }
            if (done()) return
        }
        throw AssertionError("not reached; texts: " + nodes(root).flatMap { texts(it) + descriptions(it) } + ", players: " + players(root).map { it.player?.playbackState to it.player?.playerError })
    }
}
