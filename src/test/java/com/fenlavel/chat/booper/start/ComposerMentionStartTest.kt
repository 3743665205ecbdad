package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk as SdkEntry

/** In an opened group chat, '@ca' typed into the composer offers the member Carol over the list; picked, her name replaces the word. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerMentionStartTest {
    @Test
    fun aGroupMemberIsOfferedForAnAtMentionAndPicked() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        fun user(name: String): BeeperAPI {
            val dir = java.io.File(RuntimeEnvironment.getApplication().filesDir, "$name-sdk").apply { mkdirs() }
            val api = SdkEntry.getAndConfigureBeeperSDK(dir.path, name, "", "", "", "", true, true, false, null, null)
            runBlocking {
                sdk.awaitSdkString { api.loginWithEmail("$name@example.org", "secret", false, it) }
                sdk.awaitSdkString { api.loginStepRegister(name, name.replaceFirstChar { it.uppercase() }, it) }
            }
            return api
        }
        val bob = user("bob")
        val carol = user("carol")
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost","@carol:localhost"]}""".toByteArray(), it) }
            sdk.awaitSdkString { bob.joinRoom(room, null, it) }
            sdk.awaitSdkString { carol.joinRoom(room, null, it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // The composer's mention handler reads the chat's members once, as the chat opens: the sync stores them first.
        awaitNode(decor) { "Plans" in texts(it) }
        awaitValue { runBlocking { koin.get<RoomDao2>().getMembersForRooms(listOf(roomId)) }.takeIf { m -> m.any { it.id == "@carol:localhost" } } }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        val field = editText(decor)!!
        field.append("@ca")
        click(awaitNode(decor) { t -> "Carol" in texts(t) })
        awaitNode(decor) { field.text.toString().trim() == "@Carol" }
        listOf(bob, carol).forEach { runCatching { it.stop() } }
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
}
