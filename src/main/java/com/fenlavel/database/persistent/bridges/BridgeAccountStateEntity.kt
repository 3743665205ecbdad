/*
 * Holds one serializable record of a bridge account's state, including its profile, remote status,
 * setup intent and flags, and derives a key that findMatchingState compares with a room's mapping
 * to choose the profile shown for that room.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
data class BridgeAccountStateEntity(
    val bridgeID: String,
    val accountID: String,
    val displayName: String,
    val bridgeType: String,
    val bridgeProvider: BridgeProvider,
    val bridgeState: BridgeStateEvent,
    val networkName: String?,
    val networkDisplayName: String?,
    val profilePhone: String?,
    val profileEmail: String?,
    val profileUsername: String?,
    val profileName: String?,
    val profileAvatar: String?,
    val accountState: RemoteStateEvent?,
    val accountStateError: String?,
    val accountStateMessage: String?,
    val accountStateUserAction: UserAction?,
    val accountStateShouldShowError: Boolean?,
    val localBridgeSetupIntent: LocalBridgeSetupIntent?,
    val devices: String?,
    val timestamp: Long,
    val userDismissed: Boolean,
    val disabled: Boolean,
) {
    val bridgeAccountKey: String
        get() {
            // Example: bridgeID "telegram" with accountID "42" gives "telegram_42", while
            // "discordgo" with any accountID gives "discordgo".
            return if (bridgeID == "discordgo") bridgeID else "${bridgeID}_$accountID"
        }
}
