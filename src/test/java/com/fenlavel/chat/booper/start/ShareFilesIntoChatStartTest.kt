package com.fenlavel.chat.booper.start

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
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
 * Files another app shares together (ACTION_SEND_MULTIPLE): the share sheet offers the app's
 * activity that the manifest lets take them, which opens the inbox's share composer holding each.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ShareFilesIntoChatStartTest {
    @Test
    fun filesSharedTogetherAreTheShareComposersAttachments() {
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
        val uris = listOf("beach.png", "dunes.png").map { name ->
            val photo = File(AppUtils.captureTarget(app), name)
            photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(app, AppUtils.fileProviderAuthority(app), photo)
        }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
        // The share sheet lists the activities whose intent filters take the share.
        val target = app.packageManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY)
            .single { it.activityInfo.packageName == app.packageName }.activityInfo
        val activity = Robolectric.buildActivity(Class.forName(target.name).asSubclass(ComponentActivity::class.java), share).setup().get()
        val inbox = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the inbox made no view model")
        })[InboxViewModel::class.java]
        for (i in 1..100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (inbox.composerStateHolder != null) break
        }
        val draft = inbox.composerStateHolder!!.draftState.value as MessageComposerState.MediaState
        assertEquals(listOf("beach.png", "dunes.png"), draft.media.map { (it as ComposerMedia).attachmentData.name })
    }
}
