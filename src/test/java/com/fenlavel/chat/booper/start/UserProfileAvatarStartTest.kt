package com.fenlavel.chat.booper.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.work.UpdateUserProfileWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.util.AppUtils
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A picture picked on the profile page and saved in the avatar editor becomes the account's avatar at the SDK. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class UserProfileAvatarStartTest {
    @Test
    fun aPictureSavedInTheAvatarEditorBecomesTheAccountsAvatar() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
        }
        val app = RuntimeEnvironment.getApplication()
        val picture = File(AppUtils.captureTarget(app), "me.png").apply { outputStream().use { createBitmap(60, 40).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val uri = FileProvider.getUriForFile(app, AppUtils.fileProviderAuthority(app), picture)
        val settings = SettingsPageDriver()
        settings.navigation.navigateTo(UserProfileDestination, false)
        settings.idle()
        val pick = settings.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Choose picture") == true }
        generateSequence(pick) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settings.idle()
        // The system's picker gives back the picture; the editor shows it, and Save crops and saves it.
        val activity = settings.root.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).context as Activity
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        settings.idle()
        // The editor decodes the picture off the main thread; Save is enabled once it has it.
        val save = { settings.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Save" } == true }.parent!! }
        val loaded = System.currentTimeMillis() + 10_000
        while (save().config.getOrNull(SemanticsProperties.Disabled) != null && System.currentTimeMillis() < loaded) settings.idle()
        settings.click("Save")

        val dataStore = koin.get<BooperDataStore>()
        val echo = { runBlocking { dataStore.observe(InternalPrefs.userProfileLocalEchoAvatarUri, PreferenceScope.Default).first() } }
        val deadline = System.currentTimeMillis() + 10_000
        while (echo().isNullOrEmpty() && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(settings.texts().toString(), !echo().isNullOrEmpty())
        val cropped = Uri.parse(echo()!!).path!!
        // The queued avatar request, as WorkManager runs it.
        runBlocking {
            TestListenableWorkerBuilder<UpdateUserProfileWorker>(app, workDataOf("avatarPath" to cropped, "avatarMimetype" to "image/png"))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        val profile = runBlocking { sdk.awaitSdkJson { sdk.api.getProfile(sdk.sessionState.value.userId, it) } }
        assertTrue(profile, "\"avatar_url\":\"mxc://" in profile.replace(" ", ""))
    }
}
