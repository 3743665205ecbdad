package com.fenlavel.chat.booper.start

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.util.AppUtils
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * An image another app shares (ACTION_SEND with a content stream) opens the inbox's share composer
 * holding it as an attachment: an image, named and sized as its provider tells (app.composer's
 * attachment type helpers, as the share composer's state builder calls them).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ShareFileIntoChatStartTest {
    @Test
    fun sharedImageIsAnAttachmentWithItsNameAndSize() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            koin.get<BooperDataStore>().markOnboardingFinished()
            koin.get<BooperDataStore>().markInboxReady()
        }
        val app = koin.get<android.content.Context>()
        val photo = File(AppUtils.captureTarget(app), "beach.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(app, AppUtils.fileProviderAuthority(app), photo)
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        val activity = Robolectric.buildActivity(MainActivity::class.java, share).setup().get()
        val inbox = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the inbox made no view model")
        })[InboxViewModel::class.java]
        for (i in 1..100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (inbox.composerStateHolder != null) break
        }
        val draft = inbox.composerStateHolder!!.draftState.value as MessageComposerState.MediaState
        val media = draft.media.single() as ComposerMedia
        assertEquals(ContentAttachmentData.Type.IMAGE, media.attachmentData.type)
        assertEquals("beach.png", media.attachmentData.name)
        assertEquals(photo.length(), media.attachmentData.size)
    }
}
