/*
 * Turns stored bridge account state into a BridgeStatus and decides between that and a setup
 * status. asStatus maps the remote state event to a status subtype stamped with the state's
 * timestamp, or with the current time when there is none. chooseBridgeStatus keeps the
 * account-derived status unless a setup status exists with a strictly later timestamp, or no
 * account state exists at all.
 */
@file:JvmName("BridgeManagementInfoKt")

package com.fenlavel.chat.booper.connect.model

import com.fenlavel.android.R
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import lists.ListUtils
import logging.Logger2

fun BridgeAccountState.asStatus(): BridgeStatus {
    val now =
        timestamp
            ?: System.currentTimeMillis().also {
                Logger2.run {
                    tag("BridgeManagementInfo")
                    log("Mapping bridge state $state without timestamp")
                }
            }
    val remoteState = state
    // BACKFILLING and CONNECTED both count as connected, while a null state or any unlisted event
    // falls through to Loading.
    return when (remoteState?.state) {
        RemoteStateEvent.BACKFILLING, RemoteStateEvent.CONNECTED -> BridgeStatus.Connected(now)
        RemoteStateEvent.TRANSIENT_DISCONNECT ->
            BridgeStatus.Transient(
                now,
                R.string.bridge_management_connection_interrupted,
                remoteState!!.message,
                remoteState.userAction,
            )
        RemoteStateEvent.BAD_CREDENTIALS -> {
            if (bridgeID == "gmessages") {
                // Only for the gmessages bridge is recoverable set from the error code: true for
                // the five listed pairing errors, false for any other code including null. Other
                // bridges get reconnect-required text and leave recoverable at its default.
                val isPairingError = (
                    remoteState!!.error in
                    ListUtils.listOf<String?>(
                        "gm-not-logged-in",
                        "gm-unpaired",
                        "gm-switched-to-google-login",
                        "gm-unpaired-gaia",
                        "gm-unpaired-entity-not-found",
                    )
                )
                BridgeStatus.BadCredentials(
                    now,
                    R.string.bridge_management_attention_required,
                    remoteState.message,
                    remoteState.userAction,
                    recoverable = isPairingError,
                )
            } else {
                BridgeStatus.BadCredentials(
                    now,
                    R.string.bridge_management_reconnect_required,
                    remoteState!!.message,
                    remoteState.userAction,
                )
            }
        }
        RemoteStateEvent.UNKNOWN_ERROR ->
            BridgeStatus.UnknownError(
                now,
                R.string.bridge_management_disconnected,
                remoteState!!.message,
                remoteState.userAction,
            )
        else -> {
            BridgeStatus.Loading(now)
        }
    }
}

fun chooseBridgeStatus(
    accountState: BridgeAccountState?,
    setupStatus: BridgeSetupStatus?,
): BridgeStatus? {
    var status = accountState?.asStatus()
    if (setupStatus != null) {
        if (status == null) {
            status = setupStatus.asStatus()
        } else {
            // On a tie the account status wins. For example, both at ts 1000 keeps the account
            // status, while setup ts 1001 replaces it. The result is null only when both inputs
            // are null.
            if (setupStatus.ts > status.ts) {
                status = setupStatus.asStatus()
            }
        }
    }
    return status
}
