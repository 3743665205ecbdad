/*
 * Holds one immutable snapshot of what the conversation screen may show or let the user do, such
 * as sending, reacting, editing, replying, threading, polls, message expiry and chat deletion. It
 * also carries raw room data such as version, creators and power levels. Every field has a
 * default, so a caller can build an instance by naming only the values it knows.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Immutable
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.collections.immutable.ImmutableList

@Immutable
data class ChatPermissions(
  val isMatrixReadOnly: Boolean = false,
  val shouldHideBlockedComposer: Boolean = false,
  val replacedByRoomId: String? = null,
  val canSendVoiceMessages: Boolean = false,
  val canSendCaptionedMedia: Boolean = true,
  val canSendReactions: Boolean = false,
  val replacePreviousReactionOnSend: Boolean = false,
  val canSendLocation: Boolean = false,
  val canEditMyMessages: DisplayPolicy = DisplayPolicy.Never,
  val canReply: Boolean = false,
  val canThread: Boolean = false,
  val canSelectReplyToInThread: Boolean = canReply,
  val canDeleteMyMessages: DisplayPolicy = DisplayPolicy.Never,
  val canSendRoomMention: Boolean = false,
  val allowedEmojisInReactions: EmojiPanelState = EmojiPanelState.Open.None,
  val formatting: Map<FormattingFeature, CapabilitySupportLevel?>? = null,
  val file: Map<CapabilityMsgType, FileFeatures?>? = null,
  val canSendStickers: Boolean = false,
  val canConfigureMessageExpiry: Boolean = false,
  val availableMessageExpiryValues: ImmutableList<Long>? = null,
  val currentMessageExpiry: Long? = null,
  val currentMessageExpiryType: MessageExpiryType? = null,
  val canCreatePolls: Boolean = false,
  val canVoteOnPolls: Boolean = false,
  val canDeleteChat: Boolean = false,
  val canDeleteChatForEveryone: Boolean = false,
  val roomVersion: String? = null,
  val roomCreators: List<String>? = null,
  val rawPowerLevels: List<RoomPowerLevel>? = null,
  val isLocalBridge: Boolean = false,
  val isMessageRequest: Boolean = false,
  val messageRequestAcceptWithMessage: CapabilitySupportLevel? = null,
  val messageRequestAcceptWithButton: CapabilitySupportLevel? = null,
)
