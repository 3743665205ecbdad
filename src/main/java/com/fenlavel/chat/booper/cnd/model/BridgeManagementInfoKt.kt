package com.fenlavel.chat.booper.cnd.model

import android.content.Context

import com.fenlavel.chat.booper.R
import com.fenlavel.database.persistent.bridges.BridgeState

fun BridgeState.asStatus(context: Context): Status {
	val state = state
	val errorCode = reason
	// BACKFILLING counts as connected, and any unrecognized state maps to Loading rather than an
	// error.
	return when (state) {
		"CONNECTED", "BACKFILLING" -> Status.Connected
		"TRANSIENT_DISCONNECT" -> Status.Transient(context.getString(R.string.bridge_status_message_transient_disconnect), errorCode)
		"BAD_CREDENTIALS" -> {
			// Only gmessages gets its own message; it is recoverable when an error code is one of
			// these gm- codes (the pairing errors, as connect's asStatus reads them).
			if (network == "gmessages") {
				Status.BadCredentials(
					context.getString(R.string.bridge_status_message_gmessages_bad_credentials),
					errorCode,
					errorCodes.any {
						it in listOf(
							"gm-not-logged-in",
							"gm-unpaired",
							"gm-switched-to-google-login",
							"gm-unpaired-gaia",
							"gm-unpaired-entity-not-found",
						)
					},
				)
			} else {
				Status.BadCredentials(
					context.getString(R.string.bridge_status_message_cnd_bad_credentials),
					reason,
				)
			}
		}

		"UNKNOWN_ERROR" -> Status.Error(context.getString(R.string.bridge_status_message_unknown_error), errorCode)
		else -> Status.Loading
	}
}
