package com.fenlavel.chat.booper.start

import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.ChatPrivacySettings
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun allTexts(root: View) = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)

    /** Steps the main looper a frame at a time (the conversation's animations loop) and lays out the Compose roots until a node matches. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..300) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root)
            roots.forEach { it.measureAndLayoutForTest() }
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + allTexts(root))
    }

    private fun composeRoots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())
}
