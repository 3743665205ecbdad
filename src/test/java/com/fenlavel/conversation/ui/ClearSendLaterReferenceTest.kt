package com.fenlavel.conversation.ui

import app.chats.ChatMetaInfo
import app.composer.TextFieldState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import harness.awaitUserManagerStart
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The clear-send-later action takes the scheduled send time off the draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ClearSendLaterReferenceTest {
    @Test
    fun clearingSendLaterUnschedulesTheDraft() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val chatId = "!chat:beeper.local"
        val holder = koin.get<MessageComposerStateHolderFactory>().createStateHolder(
            MainScope(), chatId, listOf(chatId), ChatMetaInfo(chatId = chatId, outgoingRoomId = chatId), ChatPermissions(), null,
        ) {}
        holder.draftState.value = MessageComposerState.Text(TextFieldState(), sendLaterSettings = SendLaterSettings(1_900_000_000_000, false))
        @Suppress("UNCHECKED_CAST")
        val clear = Class.forName("com.fenlavel.conversation.ui.ClearSendLaterReference")
            .getDeclaredConstructor(MessageComposerStateHolder::class.java)
            .apply { isAccessible = true }
            .newInstance(holder) as () -> Unit
        clear()
        assertNull((holder.draftState.value as MessageComposerState.Text).sendLaterSettings)
    }
}
