package com.fenlavel.chat.booper.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalServer
import java.io.File

/** The chat's details (opened from its title) turn this user's typing notices off for the chat: typed in the composer afterwards, no typing reaches the room. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsTypingStartTest {
    @Test
    fun withTheDetailsTypingSwitchOffTypingIsNotSent() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // The typing setting takes effect with stealth mode on (its dependency; a server feature flag).
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(Json.parseToJsonElement("""{"features":{"*":{"stealth-mode":true}}}"""))
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The details' list scrolled to its end, where the switch is.
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        click(awaitNode(decor) { "Send typing indicators" in texts(it) })
        // The chat's setting is stored (the view model follows it), then the details close.
        val chatId = runBlocking { koin.get<BeeperRoomDatabase>().chatPreviewDao().getInboxChatPreviews().single().chatId }
        val store = koin.get<BooperDataStore>()
        awaitValue { store.observe(AppPrefs.sendTypingIndicators, PreferenceScope.Chat(chatId.toString())).first().takeIf { !it } }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode(decor) { "lunch at noon?" in texts(it) && "Send typing indicators" !in allTexts(decor) }
        val field = editText(decor)!!
        field.append("on")
        field.append(" my way")
        awaitNode(decor) { field.text.toString() == "on my way" }
        // A typing notice sent would be held at the server for 10 s.
        val typing = (1..40).map { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); typingAtServer(room) }.flatten().toSet()
        assertEquals(emptySet<String>(), typing)
    }

    /** The users typing in the room, as the local server holds them. */
    private fun typingAtServer(roomId: String): Set<String> =
        with(LocalServer.forDataDir(File(RuntimeEnvironment.getApplication().filesDir, "sdk").path, "")) {
            read { room(roomId).typing.filterValues { it > System.currentTimeMillis() }.keys }
        }

    private fun allTexts(root: View): List<String> = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
}
