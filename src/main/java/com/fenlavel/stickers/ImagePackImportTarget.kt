package com.fenlavel.stickers

import com.fenlavel.media.sticker.ImagePackUsage

/**
 * Context for an image pack import action.
 *
 * @param bridgeName  network/bridge identifier
 * @param accountId   the current user's account ID
 * @param contextRoomId the room ID in which the import is opened.
 * @param sourceRoomId the room ID of the room that the pack is imported from.
 * @param packUrl bridged pack URL
 * @param network bridge selector
 * @param usage optional pre-selected usage
 */
data class ImagePackImportTarget(
  val bridgeName: String,
  val accountId: String,
  val contextRoomId: String?,
  val sourceRoomId: String?,
  val packUrl: String,
  val network: String,
  val usage: ImagePackUsage?,
)
