package com.fenlavel.chat.booper.shortcuts

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import app.chatpreview.ChatPreviewDao
import app.storage.KeyValueStore
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser

/**
 * A chat's shortcut is a direct share target: the share sheet offers a published shortcut when the
 * app's share targets (MainActivity's android.app.shortcuts) hold one of its categories for the
 * shared type, sending into MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortcutShareTargetTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun theChatsShortcutIsAShareTargetForText() {
        val chatId = chat.chatId.toString()
        chat.await { runBlocking { chat.koin.get<ChatPreviewDao>().observeChatPreview(chat.chatId).first()?.title?.takeIf { it.isNotEmpty() } } }
        runBlocking { chat.koin.get<KeyValueStore>().fetchValue(chatId) }
        val manager = chat.context.getSystemService(ShortcutManager::class.java)!!
        val shortcut = (manager.dynamicShortcuts + manager.pinnedShortcuts).first { it.id == chatId }

        // The share targets as the system reads them: each one's target class, mime types and categories.
        val pm = chat.context.packageManager
        val info = pm.getActivityInfo(ComponentName(chat.context, MainActivity::class.java), PackageManager.GET_META_DATA)
        val xml = info.loadXmlMetaData(pm, "android.app.shortcuts")
        val targets = mutableListOf<Triple<String?, MutableList<String>, MutableList<String>>>()
        while (xml != null && xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            val name = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            when (xml.name) {
                "share-target" -> targets += Triple(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "targetClass"), mutableListOf(), mutableListOf())
                "data" -> targets.lastOrNull()?.second?.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "mimeType"))
                "category" -> targets.lastOrNull()?.third?.add(name)
            }
        }
        assertTrue("share targets: $targets, shortcut categories: ${shortcut.categories}", targets.any { (target, types, categories) ->
            target == MainActivity::class.java.name && types.any { it == "*/*" || it == "text/*" || it == "text/plain" } &&
                categories.any { it in shortcut.categories.orEmpty() }
        })
    }
}
