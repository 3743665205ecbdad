/*
 * Converts between the nested BridgeAccountState model and its flat BridgeAccountStateEntity row,
 * and derives a BridgeStateEntity from the same model. On the way out, the bridge, network,
 * profile and account state parts are spread into prefixed columns. On the way back, they are
 * rebuilt from those columns, and null columns decide whether network and account state exist at
 * all. The devices map is the one part stored as JSON text, and devicesSerializer is shared by
 * both directions so what toBridgeAccountEntity writes is what toBridgeAccount reads.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object BridgeAccountMapper {
    /**
     * Nullable wrapper: a null map encodes to the JSON literal null, and that literal decodes back
     * to a null map rather than failing.
     */
    private val devicesSerializer = MapSerializer(String.serializer(), DeviceState.serializer()).nullable

    /**
     * Network is built only when networkName is set, and its displayName falls back to the name.
     * Account state is built only when the accountState column is set, and a missing
     * shouldShowError flag is read as false. Profile is always built, even when every profile
     * column is null.
     */
    fun toBridgeAccount(entity: BridgeAccountStateEntity): BridgeAccountState =
        BridgeAccountState(
            bridgeID = entity.bridgeID,
            accountID = entity.accountID,
            displayName = entity.displayName,
            timestamp = entity.timestamp,
            bridge = Bridge(
                type = entity.bridgeType,
                provider = entity.bridgeProvider,
                state = entity.bridgeState,
            ),
            network = entity.networkName?.let { name ->
                Network(
                    name = name,
                    displayName = entity.networkDisplayName ?: name,
                )
            },
            profile = Profile(
                phone = entity.profilePhone,
                email = entity.profileEmail,
                username = entity.profileUsername,
                name = entity.profileName,
                avatar = entity.profileAvatar,
            ),
            state = entity.accountState?.let { accountState ->
                AccountState(
                    state = accountState,
                    error = entity.accountStateError,
                    message = entity.accountStateMessage,
                    userAction = entity.accountStateUserAction,
                    shouldShowErrorToUser = entity.accountStateShouldShowError ?: false,
                )
            },
            localBridgeSetupIntent = entity.localBridgeSetupIntent,
            devices = try {
                // A null column is fed in as the text null, which the nullable serializer turns
                // into a null map; stored text that fails to decode lands in the catch instead.
                Json.decodeFromString(devicesSerializer, entity.devices ?: "null")
            } catch (t: Throwable) {
                // Undecodable devices are logged and dropped; the rest of the row is still mapped.
                qs.a_2.a.e(t, "Failed to decode BridgeAccountState.devices")
                null
            },
            userDismissed = entity.userDismissed,
            disabled = entity.disabled,
        )

    /**
     * A null network, profile or account state leaves all of its columns null. A null timestamp
     * becomes the current time in milliseconds at the moment of mapping, so mapping the same model
     * twice can give two different rows.
     */
    fun toBridgeAccountEntity(bridgeAccount: BridgeAccountState): BridgeAccountStateEntity {
        val bridge = bridgeAccount.bridge
        val network = bridgeAccount.network
        val profile = bridgeAccount.profile
        val accountState = bridgeAccount.state

        return BridgeAccountStateEntity(
            bridgeID = bridgeAccount.bridgeID,
            accountID = bridgeAccount.accountID,
            displayName = bridgeAccount.displayName,
            bridgeType = bridge.type,
            bridgeProvider = bridge.provider,
            bridgeState = bridge.state,
            networkName = network?.name,
            networkDisplayName = network?.displayName,
            profilePhone = profile?.phone,
            profileEmail = profile?.email,
            profileUsername = profile?.username,
            profileName = profile?.name,
            profileAvatar = profile?.avatar,
            accountState = accountState?.state,
            accountStateError = accountState?.error,
            accountStateMessage = accountState?.message,
            accountStateUserAction = accountState?.userAction,
            accountStateShouldShowError = accountState?.shouldShowErrorToUser,
            localBridgeSetupIntent = bridgeAccount.localBridgeSetupIntent,
            devices = Json.encodeToString(devicesSerializer, bridgeAccount.devices),
            timestamp = bridgeAccount.timestamp ?: System.currentTimeMillis(),
            userDismissed = false,
            disabled = bridgeAccount.disabled,
        )
    }

    /**
     * The state of the account's bridge as the BridgeState row keyed by the bridge id, which
     * BridgeStateRepository reads (awaitBridge, canAttemptLogin).
     */
    fun toBridgeStateEntity(bridgeAccount: BridgeAccountState): BridgeStateEntity {
        val bridge = bridgeAccount.bridge
        // bridgeKey and bridge both hold bridgeID, and BridgeStateUpdateAdapter matches rows on
        // bridgeKey, so one bridge maps to one row. isSelfHosted is true only for the SELF_HOSTED
        // provider, and columns the model has no value for are written as null.
        return BridgeStateEntity(
            bridgeKey = bridgeAccount.bridgeID,
            bridge = bridgeAccount.bridgeID,
            bridgeType = bridge.type,
            createdAt = null,
            isSelfHosted = bridge.provider == BridgeProvider.SELF_HOSTED,
            reason = null,
            source = null,
            stateEvent = bridge.state.name,
            username = bridgeAccount.profile?.username,
            shouldShowToUser = null,
        )
    }
}
