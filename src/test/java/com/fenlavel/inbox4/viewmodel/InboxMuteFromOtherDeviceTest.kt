package com.fenlavel.inbox4.viewmodel

import android.app.Application
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/**
 * A chat muted on another device of the same account: the mute reaches this device as the
 * server's m.push_rules account data (a room rule that notifies nothing) in the sync, and the
 * chat's preview shows it muted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMuteFromOtherDeviceTest {
    private val chat = SignedInChat()
    private var laptop: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { laptop?.stop() }
        chat.close()
    }

    @Test
    fun aMuteFromAnotherDeviceShowsTheChatMuted() {
        fun preview() = runBlocking { chat.database.chatPreviewDao().observeChatPreview(chat.chatId).first() }
        assertEquals(false, chat.await { preview() }!!.isMuted)

        val dir = File(chat.context.filesDir, "alice-laptop").apply { mkdirs() }
        runBlocking {
            val other = Sdk.getAndConfigureBeeperSDK(dir.path, "Laptop", "", "", "", "", true, true, false, null, null).also { laptop = it }
            chat.sdk.awaitSdkString { other.loginWithEmail("alice@example.org", "secret", true, it) }
            chat.sdk.awaitSdkUnit { other.muteRoom(chat.roomId, it) }
        }
        assertEquals(true, chat.await { preview()?.isMuted?.takeIf { it } })
    }
}
