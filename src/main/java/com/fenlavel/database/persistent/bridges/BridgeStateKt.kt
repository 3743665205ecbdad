/*
 * Derives member and profile data from a stored bridge account state and decides whether an
 * account's error counts as recoverable. It also carries a user's dismissal of an error over to an
 * incoming state while that error stays the same.
 */
package com.fenlavel.database.persistent.bridges

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import logging.Logger

/**
 * The display name falls back from the profile, to the existing principal, to Me. The link and
 * contact fields always come from the existing principal. When extractProfile returns a profile,
 * its avatar is used even when that avatar is null, replacing the existing avatarPath.
 */
internal fun createSenderMember(
    state: BridgeAccountStateEntity,
    senderId: String,
    roomId: String,
    roomAccountId: String,
    existingManualPrincipal: MemberEntity?,
): MemberEntity {
    val profile = state.extractProfile()
    return MemberEntity(
        id = senderId,
        roomOrScopeId = roomId,
        accountId = roomAccountId,
        displayName = profile?.displayName ?: existingManualPrincipal?.displayName ?: "Me",
        shouldLinkContacts = existingManualPrincipal?.shouldLinkContacts ?: false,
        isAvatarLinked = existingManualPrincipal?.isAvatarLinked,
        contactDisplayName = existingManualPrincipal?.contactDisplayName,
        avatarPath = if (profile != null) profile.avatar else existingManualPrincipal?.avatarPath
    )
}

/** The recoverable events: isRecoverableError's and BridgeState.isUnstable's. */
internal val recoverableEvents = listOf(
    RemoteStateEvent.TRANSIENT_DISCONNECT,
    RemoteStateEvent.BAD_CREDENTIALS,
    RemoteStateEvent.UNKNOWN_ERROR
)

/**
 * True only when a state is present, that state asks to be shown to the user, and its event is in
 * recoverableEvents. For example, BAD_CREDENTIALS with shouldShowErrorToUser false gives false.
 */
internal fun isRecoverableError(account: BridgeAccountState): Boolean {
    val state = account.state
    return state != null && state.shouldShowErrorToUser && state.state in recoverableEvents
}

/**
 * Returns null unless the name, phone or avatar is set, so a row with only profileEmail yields no
 * profile; profileUsername is never copied.
 */
internal fun BridgeAccountStateEntity.extractProfile() =
    if (this.profileName == null && this.profilePhone == null && this.profileAvatar == null) null
    else BridgeUserProfile(
        this.profileName,
        this.profileAvatar,
        this.profilePhone,
        this.profileEmail,
    )

/** Keeps a dismissed error dismissed while its state, user action, message and error stay the same. */
internal fun BridgeAccountStateEntity.keepDismissedError(
    oldState: BridgeAccountStateEntity?
): BridgeAccountStateEntity {
    val newState = this
    // A dismissal carries over only when the old row was dismissed, the new row is not, and the
    // state, user action, message and error all match, so changes to fields such as timestamp keep
    // it dismissed. Example: an old row dismissed with message X and a new row with message Y
    // returns the new row undismissed, so the error shows again.
    return if (oldState?.userDismissed != true) newState
    else if (newState.userDismissed) newState
    else if (newState.accountState != oldState.accountState ||
        newState.accountStateUserAction != oldState.accountStateUserAction ||
        newState.accountStateMessage != oldState.accountStateMessage ||
        newState.accountStateError != oldState.accountStateError
    ) {
        newState
    } else {
        Logger.d("Keep dismissed error state for $oldState -> $newState")
        // Copies every field by name and forces only userDismissed to true; any field added to the
        // entity must be added here too, or this copy loses it.
        BridgeAccountStateEntity(
            bridgeID = newState.bridgeID,
            accountID = newState.accountID,
            displayName = newState.displayName,
            bridgeType = newState.bridgeType,
            bridgeProvider = newState.bridgeProvider,
            bridgeState = newState.bridgeState,
            networkName = newState.networkName,
            networkDisplayName = newState.networkDisplayName,
            profilePhone = newState.profilePhone,
            profileEmail = newState.profileEmail,
            profileUsername = newState.profileUsername,
            profileName = newState.profileName,
            profileAvatar = newState.profileAvatar,
            accountState = newState.accountState,
            accountStateError = newState.accountStateError,
            accountStateMessage = newState.accountStateMessage,
            accountStateUserAction = newState.accountStateUserAction,
            accountStateShouldShowError = newState.accountStateShouldShowError,
            localBridgeSetupIntent = newState.localBridgeSetupIntent,
            devices = newState.devices,
            timestamp = newState.timestamp,
            userDismissed = true,
            disabled = newState.disabled
        )
    }
}
