package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.allTexts
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The chat's details (opened from its title) rename the chat: Rename opens the name sheet, whose Save names the room (its m.room.name). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsRenameStartTest {
    @Test
    fun theDetailsRenameNamesTheRoom() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            // Group chat management is a server feature: the user's feature flags (the SDK's account data) turn it on.
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"group-chat-management":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        click(awaitNode(decor) { "Rename" in texts(it) })
        awaitNode(decor) { it.config.getOrNull(SemanticsActions.SetText) != null && "Save" in allTexts(decor) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Trip"))
        click(awaitNode(decor) { texts(it) == listOf("Save") && it.config.getOrNull(SemanticsActions.OnClick) != null })
        val name = awaitValue {
            Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchRoomStateEvent(room, "m.room.name", "", it) })
                .jsonObject.let { it["content"]?.jsonObject ?: it }["name"]?.jsonPrimitive?.content?.takeIf { it == "Trip" }
        }
        assertEquals("Trip", name)
    }
}
