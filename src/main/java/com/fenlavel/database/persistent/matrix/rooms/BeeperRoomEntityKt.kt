/*
 * Derives analytics properties and a bridge account id for a room, plus two checks of strings
 * against fixed ids. analyticsProperties calls parseAccountIdForRoom. That function answers
 * localhost rooms from their own accountId. Otherwise it loads bridge account states and picks one
 * with firstSlackAccount, which matches on bridge id and looks at the network id only for the
 * slackgo bridge.
 */
@file:JvmName("BeeperRoomEntityKt")

package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity

/**
 * Chat type is null when isGroupChat is null, and the account pair is appended only when an id is
 * found, so the array has three or four entries.
 */
suspend fun BeeperRoomEntity.analyticsProperties(): Array<Pair<String, String?>> {
  val accountId = parseAccountIdForRoom()
  return arrayOf(
    "chat type" to (isGroupChat?.let { if (it) "group" else "dm" }),
    "bridge protocol" to protocol,
    "bridge name" to bridgeName,
  ) + if (accountId != null) {
    arrayOf("bridge account id" to accountId)
  } else {
    emptyArray()
  }
}

val BeeperRoomEntity.isLocalhostRoom: Boolean
    get() = roomId.endsWith(".localhost", ignoreCase = false)

suspend fun BeeperRoomEntity.parseAccountIdForRoom(): String? {
  // Localhost rooms answer from accountId without reading bridge account states, so this can
  // return null even with a bridge set.
  if (isLocalhostRoom) return accountId
  val bridgeName = bridgeName
  if (bridgeName.isNullOrBlank()) {
    return null
  }

  val bridgeAccountStates = BridgeAccountStateHelper.getBridgeAccountStates()
  return bridgeAccountStates.firstSlackAccount(bridgeName, network)?.accountID
}

// With several accounts on the slackgo bridge, prefers the one whose accountID matches bridgeInfo.id.
private fun List<BridgeAccountStateEntity>?.firstSlackAccount(
  bridgeName: String?,
  bridgeInfo: NetworkInfo2?,
): BridgeAccountStateEntity? {
  if (this == null) return null
  if (bridgeName != "slackgo") {
    return firstOrNull { it.bridgeID == bridgeName }
  }

  var accountSize = 0
  for (account in this) {
    if (account.bridgeID == bridgeName) {
      accountSize++
    }
  }

  // With zero or one slackgo account, this returns the first match, or null when there is none.
  if (accountSize <= 1) {
    return firstOrNull { it.bridgeID == bridgeName }
  }

  // For example, with accounts A and B on slackgo and network id B, this returns B, while a null
  // or unmatched id falls back to the first slackgo account.
  val accountId = bridgeInfo?.id
  if (accountId != null) {
    val byAccountID = firstOrNull { it.bridgeID == bridgeName && it.accountID == accountId }
    if (byAccountID != null) return byAccountID
  }

  return firstOrNull { it.bridgeID == bridgeName }
}

inline val String.isNotTranscriptionsRoom
  get() = this != "!transcriptions:beeper.local"

inline val String?.isBlankOrBeeperLocal
  get() = this == null || this.isBlank() || this == "com.fenlavel.local"
