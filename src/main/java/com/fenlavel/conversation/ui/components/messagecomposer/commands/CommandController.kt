package com.fenlavel.conversation.ui.components.messagecomposer.commands

import android.text.SpannableString
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.emoji.BeeperEmojiManager
import kotlinx.coroutines.flow.g1_2
import kotlinx.coroutines.CoroutineScope
import app.composer.commands.Suggestion

class CommandController(
    val commands: ArrayList<CommandHandler>,
    val settings: CommandSettings,
    val setSelectionMenuOpen: (Boolean) -> Unit,
    val handlerResult: g1_2<Suggestion>,
    val chatMetaInfo: ChatMetaInfo,
    val chatPermissions: ChatPermissions,
    val coroutineScope: CoroutineScope,
) {

    /**
     * emojiProvider is a plain constructor parameter, not a property, so it cannot be read from an
     * instance.
     */
    internal class CommandDependencies(
        internal val room: RoomDao,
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
}
