package com.fenlavel.conversation.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The chat details' lock and obscure switches as the view model's bound actions store them. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingsSwitchesTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theLockFlipsAndObscuringLeavesItAsItIs() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = startKoin { modules(module { single { BooperDataStore(context) } }) }.koin.get<BooperDataStore>()
        val viewModel = ConversationViewModel("!room", beeperSdkProvider = { error("no SDK") })
        // The chat has no settings room of its own: its sending room keeps the settings.
        suspend fun settings() = store.getChatPrivacySettings("!room").first()
        ToggleChatLockReference(viewModel).invoke()
        withTimeout(10_000) { while (!settings().lock) delay(20) }
        SetObscureMessagesReference(viewModel).invoke(true as Any?)
        withTimeout(10_000) { while (!settings().obscure) delay(20) }
        assertTrue(settings().lock)
        ToggleChatLockReference(viewModel).invoke()
        withTimeout(10_000) { while (settings().lock) delay(20) }
        assertTrue(settings().obscure)
    }
}
