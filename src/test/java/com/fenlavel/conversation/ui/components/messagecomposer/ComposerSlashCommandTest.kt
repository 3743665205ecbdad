package com.fenlavel.conversation.ui.components.messagecomposer

import android.os.Looper
import android.text.SpannableString
import app.chats.ChatMetaInfo
import app.composer.TextFieldState
import app.composer.commands.Suggestion
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.applySuggestion
import harness.awaitUserManagerStart
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A slash command typed into the composer is offered, and picked, its text replaces the command in the draft. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ComposerSlashCommandTest {
    @Test
    fun aPickedSlashCommandReplacesItsWord() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val chatId = "!chat:beeper.local"
        val holder = koin.get<MessageComposerStateHolderFactory>().createStateHolder(
            MainScope(), chatId, listOf(chatId), ChatMetaInfo(chatId = chatId, outgoingRoomId = chatId), ChatPermissions(), null,
        ) {}
        holder.draftState.update { it.copy(text = TextFieldState(SpannableString("/shr"))) }
        repeat(50) {
            if (holder.commandQueryState.value !is Suggestion.Slash) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        val suggestion = holder.commandQueryState.value as Suggestion.Slash
        // As the composer's suggestion list hands on the picked command's row.
        holder.applySuggestion(suggestion, "shrug")
        assertEquals("¯\\_(ツ)_/¯", holder.draftState.value.textFieldState.text.toString())
    }
}
