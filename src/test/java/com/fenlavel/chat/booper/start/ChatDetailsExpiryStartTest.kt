package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The chat details' disappearing messages row opens the chat's expiry setting (the conversation's MessageExpirySettingDialog). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsExpiryStartTest {
    @Test
    fun theExpiryRowOpensTheExpirySetting() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"enable-disappearing-message-timer-config":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // The room's network offers disappearing messages (timers after send).
            val features = """{"reply":2,"edit":2,"delete":2,"reaction":2,"disappearing_timer":{"types":["AFTER_SEND"],"timers":null,"omit_empty_timer":true}}"""
            sdk.sendStateEvent(room, "com.fenlavel.room_features", Json.parseToJsonElement(features).jsonObject, "")
            koin.get<BooperDataStore>().apply { set(LabsPrefs.matrixMessageExpiry, true); markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The details' list scrolled to the row (the eighth: after the header, five switches and two actions).
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(7)
        click(awaitNode(decor) { "Disappearing messages" in texts(it) })
        awaitNode(decor) { "Save" in texts(it) }
    }
}
