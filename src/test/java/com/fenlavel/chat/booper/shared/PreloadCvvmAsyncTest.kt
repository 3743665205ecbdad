package com.fenlavel.chat.booper.shared

import androidx.lifecycle.ViewModelProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationOpenParameters
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat id that is no number (a room's id) finds no rooms: the preload gives null, it does not throw. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class PreloadCvvmAsyncTest {
    @Test
    fun aChatIdThatIsNoNumberPreloadsNothing() {
        System.setProperty("robolectric.createActivityContexts", "true")
        GlobalContext.get().also { awaitUserManagerStart() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        val results = mutableListOf<ChatPreloadMeta?>()
        val chatId = "!plans:example.org"
        val preload = CoroutineScope(Dispatchers.IO).async {
            runCatching { PreloadCvvmAsync(ConversationOpenParameters(chatId, null, false), null, shared, chatId) { results += it }.run() }
        }
        val result = awaitValue { if (preload.isCompleted) preload.await() else null }!!
        assertNull(result.getOrThrow())
        assertEquals(listOf<ChatPreloadMeta?>(null), results)
    }
}
