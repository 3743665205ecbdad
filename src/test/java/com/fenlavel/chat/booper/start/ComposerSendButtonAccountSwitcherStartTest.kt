package com.fenlavel.chat.booper.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.ConversationPrefs
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * With the account switcher on (the debug setting that forces it), the opened chat's send button is drawn enabled
 * (its accent colour, not the grey of a disabled one) and a typed message sends.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposerSendButtonAccountSwitcherStartTest {
    @Test
    fun sendButtonIsEnabledWithTheAccountSwitcher() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<BooperDataStore>().apply {
                writePref(ConversationPrefs.showAccountSwitcher, true, PreferenceScope.GlobalScope)
                markOnboardingFinished(); markInboxReady()
            }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        val button = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        // A pixel inside the round button, off its icon: the accent colour is saturated, the disabled grey is not.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val bounds = button.boundsInWindow
        val pixel = bitmap.getPixel(bounds.center.x.toInt(), (bounds.top + bounds.height * 0.2f).toInt())
        val channels = listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        assertTrue("send button drawn grey: #%08x".format(pixel), channels.max() - channels.min() > 40)
        val field = editText(decor)!!
        field.append("see you there")
        click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" })
        val sent = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.textContent?.content == "see you there" } }
        assertEquals("see you there", sent?.textContent?.content)
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
}
