package com.fenlavel.chat.booper.shortcuts

import android.app.Application
import android.content.pm.ShortcutManager
import app.chatpreview.ChatPreviewDao
import app.storage.KeyValueStore
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A chat's shortcut (the chat details' pin request): the synced chat's shortcut is pinned under its
 * title and opens the chat. (Robolectric's shortcut manager moves a pinned shortcut out of the
 * dynamic ones, where a device keeps it in both.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortcutterTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun thePinRequestPinsTheChatsShortcutUnderItsTitle() {
        val chatId = chat.chatId.toString()
        chat.await { runBlocking { chat.koin.get<ChatPreviewDao>().observeChatPreview(chat.chatId).first()?.title?.takeIf { it.isNotEmpty() } } }
        val shortcuts = chat.koin.get<KeyValueStore>()
        val manager = chat.context.getSystemService(ShortcutManager::class.java)!!

        runBlocking { shortcuts.fetchValue(chatId) }
        val pinned = manager.pinnedShortcuts.single { it.id == chatId }
        assertEquals("Plans", pinned.shortLabel)
        assertEquals(chatId, pinned.intent!!.getStringExtra("chat_id"))
    }
}
