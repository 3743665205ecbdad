package com.fenlavel.chat.booper.start

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tap on a downloaded file in the opened chat opens it in an app that views its type (the chooser of its view intent). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class FileOpenStartTest {
    @Test
    fun aTapOnAFileOpensIt() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val report = File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").apply { writeBytes(ByteArray(2048)) }
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val mxc = "mxc://localhost/report"
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is a file (stored as the sync stores one), its download finished.
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$file", echoInfo = null, type = MessageContentType.FILE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null,
                fileContent = FileContent("report.pdf", mxc, "application/pdf", null, 2048L),
            ))
            koin.get<AttachmentRepository>().put(AttachmentDownload(
                uri = mxc, localUri = report.toURI().toString(), progress = 1.0, downloaded = true, mimeType = "application/pdf",
                size = report.length(), relatedAttachmentMessageIds = listOf("\$file"),
            ))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        click(awaitNode(decor) { "report.pdf" in texts(it) })
        val application = shadowOf(RuntimeEnvironment.getApplication())
        awaitNode(decor) { application.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val view = application.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(report.toURI().toString() to "application/pdf", view.data.toString() to view.type)
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
