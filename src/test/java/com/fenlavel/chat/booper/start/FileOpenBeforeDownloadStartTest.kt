package com.fenlavel.chat.booper.start

import android.app.Application
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.chat.booper.core.work.WorkResult
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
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

/** A tap on a received file before its download ends opens the file once the download ends. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class FileOpenBeforeDownloadStartTest {
    private var bob: BeeperAPI? = null

    @After
    fun stopBob() {
        runCatching { bob?.stop() }
    }

    @Test
    fun aTapBeforeTheDownloadEndsOpensTheFileWhenItIsHere() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val report = File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").apply { writeBytes(ByteArray(2048)) }
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val mxc = runBlocking {
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            val mxc = sdk.awaitSdkString { sdk.api.beginFileUpload(report.path, true, it) }
            sdk.awaitSdkJson { sdk.api.completeFileUpload(mxc, report.path, "report.pdf", "application/pdf", null, it) }
            val file = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.file","body":"report.pdf","url":"$mxc",""" +
                """"info":{"mimetype":"application/pdf","size":2048}}}"""
            sdk.awaitSdkJson { bob.sendEvent(file.toByteArray(), null, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            mxc
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The file is not downloaded yet (its download is only queued) when it is tapped.
        click(awaitNode(decor) { "report.pdf" in texts(it) })
        // The download ends (as WorkManager runs it); the tapped file opens.
        val result = runBlocking {
            AttachmentDownloadWorker.download(WorkManagerImpl.getInstance(koin.get()), mxc, null, AttachmentDownloadLaunchReason.INCOMING_MESSAGE, object : KoinComponent {})
        }
        assertEquals(WorkResult.Success, result)
        val local = runBlocking { koin.get<AttachmentRepository>().getAttachmentById(mxc)!!.localUri }
        val application = shadowOf(RuntimeEnvironment.getApplication())
        awaitNode(decor) { application.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val view = application.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(local to "application/pdf", view.data.toString() to view.type)
    }
}
