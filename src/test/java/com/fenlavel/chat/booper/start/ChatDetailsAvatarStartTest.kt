package com.fenlavel.chat.booper.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.UpdateRoomProfileWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.conversation.ui.components.details.viewmodel.parseLocalEchoMap
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.util.AppUtils
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat's details: tapping the avatar picks a picture, which the avatar editor saves as the room's avatar (its m.room.avatar). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsAvatarStartTest {
    @Test
    fun aPictureSavedInTheAvatarEditorBecomesTheRoomsAvatar() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val dataStore = koin.get<BooperDataStore>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            // Group chat management is a server feature: the user's feature flags (the SDK's account data) turn it on.
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"group-chat-management":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            dataStore.apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val app = RuntimeEnvironment.getApplication()
        val picture = File(AppUtils.captureTarget(app), "plans.png").apply { outputStream().use { createBitmap(60, 40).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The header's avatar sits beside the title and the Rename button; its tap picks once the view model
        // has worked out that the user may change the avatar (canChangeAvatar), so it is tapped until the picker starts.
        awaitNode(decor) { rename ->
            "Rename" in texts(rename) && rename.config.getOrNull(SemanticsActions.OnClick) != null &&
                click(rename.parent!!.children.first { it.id != rename.id && it.config.getOrNull(SemanticsActions.OnClick) != null })
                    .let { shadowOf(activity).peekNextStartedActivityForResult() != null }
        }
        // The system's picker gives back the picture; the editor decodes it off the main thread, then Save is enabled.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, AppUtils.fileProviderAuthority(app), picture)))
        click(awaitNode(decor) { texts(it) == listOf("Save") && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null })
        val echo = { runBlocking { parseLocalEchoMap(dataStore.observe(InternalPrefs.roomAvatarLocalEchoes, PreferenceScope.GlobalScope).first().orEmpty())[room] } }
        val deadline = System.currentTimeMillis() + 10_000
        while (echo() == null && System.currentTimeMillis() < deadline) awaitNode(decor) { true }
        // The queued room avatar request, as WorkManager runs it.
        runBlocking {
            TestListenableWorkerBuilder<UpdateRoomProfileWorker>(app, workDataOf("roomId" to room, "avatarPath" to Uri.parse(echo()!!).path, "avatarMimetype" to "image/png"))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        val avatar = runBlocking { sdk.awaitSdkJson { sdk.api.fetchRoomStateEvent(room, "m.room.avatar", "", it) } }
        assertTrue(avatar, "\"url\":\"mxc://" in avatar.replace(" ", ""))
    }
}
