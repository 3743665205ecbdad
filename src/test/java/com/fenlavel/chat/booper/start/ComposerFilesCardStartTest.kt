package com.fenlavel.chat.booper.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.util.AppUtils
import java.io.File
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A file picked through the composer's Files card (the system's file picker) and sent reaches the room as a file. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerFilesCardStartTest {
    @Test
    fun aFilePickedThroughTheFilesCardIsSent() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val app = RuntimeEnvironment.getApplication()
        val file = File(AppUtils.captureTarget(app), "menu.txt").apply { writeText("noodles, tacos") }
        val uri = FileProvider.getUriForFile(app, AppUtils.fileProviderAuthority(app), file)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // The gallery permission is granted: the attach button opens the selector at once. It leads
        // the composer's row (the send button ends it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "Files" in texts(it) })
        // The system's file picker gives back the picked file.
        awaitNode(decor) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The picked file joins the draft once the composer takes the picker's result (the composer draws no attachment
        // row: the first commit's ComposerScreen hands its input none), so the send button is pressed until the draft's
        // file becomes the chat's outgoing file message; its send runs as WorkManager runs it (the app's worker factory),
        // and the room's newest event is the file.
        var echo: MessageEntity? = null
        for (attempt in 1..300) {
            click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" })
            echo = runBlocking { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.fileContent != null } }
            if (echo != null) break
        }
        runBlocking {
            TestListenableWorkerBuilder<SendMessageWorker>(RuntimeEnvironment.getApplication(), workDataOf("originalId" to echo!!.originalId))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
            val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(roomId, null, null, true, 1, it) })
            val event = page.jsonObject["chunk"]!!.jsonArray.single().jsonObject
            assertEquals("m.file", event["content"]!!.jsonObject["msgtype"]!!.jsonPrimitive.content)
            assertEquals("menu.txt", event["content"]!!.jsonObject["body"]!!.jsonPrimitive.content)
        }
    }
}
