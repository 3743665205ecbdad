package com.fenlavel.conversation.ui.components.messagecomposer.commands

import android.text.SpannableString
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.emoji.BeeperEmojiManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import app.composer.commands.Suggestion

class CommandController(
    val commands: ArrayList<CommandHandler>,
    val settings: CommandSettings,
    val setSelectionMenuOpen: (Boolean) -> Unit,
    val handlerResult: MutableStateFlow<Suggestion>,
    val chatMetaInfo: ChatMetaInfo,
    val chatPermissions: ChatPermissions,
    val coroutineScope: CoroutineScope,
) {

    /**
     * emojiProvider is a plain constructor parameter, not a property, so it cannot be read from an
     * instance.
     */
    internal class CommandDependencies(
        internal val roomDao: RoomDao2,
        internal val userManager: UserManager,
        internal val emojiManager: BeeperEmojiManager,
        emojiProvider: EmojiSuggestionProvider,
        internal val resolver: CustomEmojiSuggestionProvider,
    )

    /**
     * Both start as null and are mutable, so readers must handle the unset case.
     */
    var spannedText: SpannableString? = null
    var currentCommand: CommandHandler? = null

    /**
     * Runs the handlers over the composer's new text, in order: the first one that finds a
     * suggestion becomes the current command, its suggestion is published and the selector opens
     * (a Hidden suggestion keeps it closed). With no match the selector closes. The previous
     * text's spans (the mentions already chosen) carry over where the text they cover is unchanged.
     */
    suspend fun onTextChanged(text: String) {
        val newText = SpannableString(text)
        spannedText?.let { old ->
            old.getSpans(0, old.length, Any::class.java).forEach { span ->
                val start = old.getSpanStart(span)
                val end = old.getSpanEnd(span)
                if (start in 0..end && end <= text.length && old.subSequence(start, end).toString() == text.substring(start, end)) {
                    newText.setSpan(span, start, end, old.getSpanFlags(span))
                }
            }
        }
        spannedText = newText
        for (command in commands) {
            val result = command.findMatch(newText)
            if (result != Suggestion.NotFound) {
                currentCommand = command
                handlerResult.value = result
                setSelectionMenuOpen(result != Suggestion.Hidden)
                return
            }
        }
        currentCommand = null
        handlerResult.value = Suggestion.NotFound
        setSelectionMenuOpen(false)
    }
}
