/*
 * Holds a feature set under an id as flat fields: support levels, count and age limits and flags
 * for messaging actions, plus state features by key, support per member action and expiry
 * features.
 */
package com.fenlavel.database.persistent.matrix.rooms

/**
 * Every field but id is nullable, so an absent value stays distinct from a false flag or a zero
 * limit.
 */
data class RoomFeaturesEntity(
  val id: String,
  val maxTextLength: Int?,
  val locationMessage: CapabilitySupportLevel?,
  val poll: CapabilitySupportLevel?,
  val thread: CapabilitySupportLevel?,
  val reply: CapabilitySupportLevel?,
  val edit: CapabilitySupportLevel?,
  val editMaxCount: Int?,
  val editMaxAge: Int?,
  val delete: CapabilitySupportLevel?,
  val deleteMaxAge: Int?,
  val deleteForMe: Boolean?,
  val reaction: CapabilitySupportLevel?,
  val reactionCount: Int?,
  val customEmojiReactions: Boolean?,
  val noReadReceipts: Boolean?,
  val archive: Boolean?,
  val markAsUnread: Boolean?,
  val deleteChat: Boolean?,
  val deleteChatForEveryone: Boolean?,
  val messageRequestAcceptWithMessage: CapabilitySupportLevel?,
  val messageRequestAcceptWithButton: CapabilitySupportLevel?,
  val state: Map<String, StateFeatures>?,
  val memberActions: Map<MemberAction, CapabilitySupportLevel>?,
  val expiryFeatures: RoomMessageExpiryFeatures?,
)
