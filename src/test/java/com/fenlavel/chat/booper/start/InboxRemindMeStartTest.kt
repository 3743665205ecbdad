package com.fenlavel.chat.booper.start

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.allTexts
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The long-press menu offers Remind me for a chat without a reminder only while the server's remind-later flag
 * (a plan benefit) is on; its tap opens the reminder sheet for the chat, and picking a time there stores the
 * chat's reminder (its room account data).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxRemindMeStartTest {
    @Test
    fun pickingATimeInTheReminderSheetStoresTheReminder() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        val longPress = row.config[SemanticsActions.OnLongClick].action!!
        longPress.invoke()
        val pin = awaitNode(decor) { "Pin" in texts(it) }
        assertFalse("Remind me" in allTexts(decor))
        // The user's plan turns remind-later on: the user's feature flags (the SDK's account data).
        runBlocking {
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"remind-later":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        }
        // A tap beside the menu dismisses it; opened again, it offers Remind me.
        click(generateSequence(pin) { it.parent }.last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        awaitNode(decor) { "Pin" !in allTexts(decor) }
        longPress.invoke()
        click(awaitNode(decor) { "Remind me" in texts(it) })
        // The reminder sheet opens for the chat and offers its times; picking one stores the reminder.
        val before = java.time.Instant.now().toEpochMilli()
        click(awaitNode(decor) { "In an hour" in texts(it) })
        val stored = (1..300).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { runCatching { sdk.getRoomAccountData(room, "com.fenlavel.chats.reminder") }.getOrNull() }
                .also { if (it == null) Thread.sleep(20) }
        }
        val remindAt = Regex("\"remind_at_ms\":(\\d+)").find(stored!!.filterNot { it.isWhitespace() })!!.groupValues[1].toLong()
        assertTrue(remindAt - before in 3_400_000L..3_800_000L)
    }
}
