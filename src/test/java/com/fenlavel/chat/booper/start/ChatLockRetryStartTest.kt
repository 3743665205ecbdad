package com.fenlavel.chat.booper.start

import android.hardware.biometrics.BiometricPrompt
import android.view.View
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.ChatPrivacySettings
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt

/** A locked chat's overlay: after the prompt it showed is dismissed, its labelled retry button asks again, and success opens the chat. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatLockRetryStartTest {
    @Test
    fun theRetryButtonAsksAgainAndUnlocksTheChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply {
                writePref(LabsPrefs.chatLock, true, PreferenceScope.GlobalScope)
                updateChatPrivacySettings(room) { ChatPrivacySettings(lock = true) }
                markOnboardingFinished(); markInboxReady()
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "Chat locked" in texts(it) }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")

        click(awaitNode(decor) { activity.getString(R.string.chat_locked_unlock_button) in texts(it) })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        awaitNode(decor) { "Plans" in texts(it) && allTexts(decor).none { text -> text == "Chat locked" } }
    }

    private fun allTexts(root: View) = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
