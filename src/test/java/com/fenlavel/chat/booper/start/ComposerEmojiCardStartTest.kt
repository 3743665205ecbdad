package com.fenlavel.chat.booper.start

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The opened chat's attachment selector's Emojis card shows the emoji picker; a tapped emoji goes into the composer's field. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerEmojiCardStartTest {
    @Test
    fun theEmojisCardShowsEmojiWhichATapPutsInTheField() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // The gallery permission is granted: the attach button opens the selector at once. It leads
        // the composer's row (the send button ends it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "Emojis" in texts(it) })
        // The grinning face leads the picker's first category.
        click(awaitNode(decor) { "\uD83D\uDE00" in texts(it) })
        val field = editText(decor)!!
        awaitNode(decor) { "\uD83D\uDE00" in field.text.toString() }
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
}
