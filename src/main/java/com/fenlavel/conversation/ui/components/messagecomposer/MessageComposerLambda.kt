/*
 * Builds a CommandController for one chat and adds a lazy-list helper for merge-candidate rows.
 * SlashCommandProvider is a function object. Each call derives CommandSettings from the chat and
 * its permissions, collects the handlers the chat supports, and passes them to the controller
 * along with the caller's selection-menu callback and suggestion flow. All handlers and the
 * controller share one IO child scope named after the chat id. parentItems emits one row per
 * candidate and turns each toggle into a view-model event.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.bridge.protocols.BeeperBridge
import app.chats.ChatMetaInfo
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandHandler
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandHandler.EmojiCommandHandler
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandHandler.MentionCommandHandler
import com.fenlavel.conversation.ui.components.messagecomposer.commands.SlashCommandHandler
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandSettings
import com.fenlavel.conversation.ui.components.messagecomposer.commands.EmoticonCommands.commands as defaultSlashCommands
import com.fenlavel.conversation.ui.components.messagecomposer.commands.model.MatchType
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature
import com.fenlavel.database.persistent.matrix.rooms.isSupported
import com.fenlavel.inbox4.ui.MergeCandidateRow
import com.fenlavel.inbox4.viewmodel.InboxViewModel3
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionEvent
import app.config.BuildFlags
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.composer.commands.Suggestion
import kotlinx.coroutines.CoroutineScope
import app.composer.commands.CommandAction
import app.composer.commands.SlashCommand
import timber.log.Timber
import app.media.util.childScope

/**
 * Builds the command controller for the current chat, or nothing when no chat is known.
 */
internal class SlashCommandProvider(
  private val factory: MessageComposerStateHolderFactory,
  private val scope: CoroutineScope,
  private val roomIds: List<String>,
) : (ChatMetaInfo?, ChatPermissions, (Boolean) -> Unit, MutableStateFlow<Suggestion>) -> CommandController? {
  /**
   * Each call builds a new controller and child scope; nothing is cached between calls.
   */
  override fun invoke(
    chat: ChatMetaInfo?,
    currentChatPermissions: ChatPermissions,
    selectionMenuOpen: (Boolean) -> Unit,
    handlerResult: MutableStateFlow<Suggestion>,
  ): CommandController? {
    if (chat == null) {
      return null
    }
    val dependencies = factory.commandDependencies
    // The chat's own room ids win. The list given to the constructor is used only when the chat
    // lists none.
    val roomIds = chat.roomIds.takeIf { it.isNotEmpty() } ?: this.roomIds
    val application = factory.application
    val protocol = chat.protocol
    // One child scope on Dispatchers.IO, labelled with the chat id, is shared by every handler and
    // by the controller below.
    val commandScope = scope.childScope(Dispatchers.IO, "CommandHandler/${chat.chatId}")

    // If the permissions state whether @room formatting is supported, that answer decides.
    // Otherwise support is assumed only for BEEPER or an unknown protocol.
    val formattingSupported =
      currentChatPermissions.formatting?.get(FormattingFeature.AtRoomMention)?.isSupported
        ?: (protocol == BridgeType.BEEPER || protocol == null)
    // The keyword is set only when the user may send room mentions and formatting allows it. It
    // comes from the protocol's connector, or from BeeperBridge when there is no protocol, and
    // falls back to "@room" if the bridge gives none.
    val mentionKeyword =
      if (currentChatPermissions.canSendRoomMention && formattingSupported) {
        val bridge =
          if (protocol != null) {
            BridgeType.getConnector(protocol)
          } else {
            BeeperBridge
          }
        bridge.getMentionKeyword() ?: "@room"
      } else {
        null
      }
    // Non-numeric chat ids become 0, so "42" gives 42 and "abc" gives 0.
    val chatId = chat.chatId.toIntOrNull() ?: 0
    val settings =
      CommandSettings(
        chatId = chatId,
        selfUserId = dependencies.userManager.getUserIdentifier(),
        roomMentionName = mentionKeyword,
        outgoingRoomId = chat.outgoingRoomId,
        roomIds = roomIds,
        supportsSelfMention = chat.supportsSelfMention,
      )

    // Handlers are added in this order: mention (only when the chat supports mentions), emoji
    // (always), then slash (when any commands exist). The controller receives them in that order.
    val commandHandlers = arrayListOf<CommandHandler>()

    if (chat.supportsMentions) {
      commandHandlers +=
        MentionCommandHandler(
          application = application,
          settings = settings,
          scope = commandScope,
          roomDao = dependencies.roomDao,
        )
    }

    commandHandlers +=
      EmojiCommandHandler(
        application = application,
        settings = settings,
        scope = commandScope,
        emojiManager = dependencies.emojiManager,
        resolver = dependencies.resolver,
      )

    Timber.tag("SlashCommandProvider").d("Providing slash commands for chatId=$chatId")
    val slashCommands =
      buildList {
        // The built-in emoticon commands always come first in the list.
        addAll(defaultSlashCommands)
        // The chat id command is only offered on nightly and internal builds
        if (BuildFlags.releaseChannel <= UserReleaseChannel.NIGHTLY) {
          // Internal builds match "chatid" with MatchType.CONTAINS, while other builds that pass
          // the channel check use MatchType.EXACT.
          val matchType =
            if (BuildFlags.releaseChannel == UserReleaseChannel.INTERNAL) MatchType.CONTAINS else MatchType.EXACT
          add(
            SlashCommand(
              "chatid",
              "Copy current Chat ID",
              CommandAction.Custom {
                // This copies the numeric settings.chatId, so a chat whose id is not a number
                // copies "0". If no clipboard service is returned, nothing is copied.
                val clipboard = application.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("chatid", settings.chatId.toString()))
              },
              matchType,
            )
          )
        }
      }

    // The slash handler is left out only when neither the built-in nor the build-specific commands
    // produced any entries.
    if (slashCommands.isNotEmpty()) {
      commandHandlers +=
        SlashCommandHandler(
          settings = settings,
          scope = commandScope,
          commands = slashCommands,
        )
    }

    Timber.tag("CommandManager\$Provider").d("Providing CommandManager with ${commandHandlers.size} handlers")
    // The caller's selectionMenuOpen callback and handlerResult flow go straight into the
    // controller, together with the same settings and scope the handlers use.
    val manager =
      CommandController(
        commands = commandHandlers,
        settings = settings,
        setSelectionMenuOpen = selectionMenuOpen,
        handlerResult = handlerResult,
        chatMetaInfo = chat,
        chatPermissions = currentChatPermissions,
        coroutineScope = commandScope,
      )
    return manager
  }
}

/**
 * Every candidate row is drawn with selected = true. Toggling hands the item to the view model
 * (selectedState is not read).
 */
internal fun LazyListScope.parentItems(
  candidates: State<ImmutableList<MergeChatCandidate>>,
  selectedState: State<*>,
  viewModel: InboxViewModel3,
) {
  // The row count comes from the current list, and each row reads its candidate by index. A toggle
  // sends a ToggleRoom event carrying that candidate.
  items(candidates.value.size) { index ->
    val item = candidates.value[index]
    MergeCandidateRow(
      candidate = item,
      selected = true,
      onToggle = { viewModel.dispatch(MergeChatSuggestionEvent.ToggleRoom(item)) },
    )
  }
}
