package com.fenlavel.chat.booper.cnd.model

import android.content.Context

import com.fenlavel.chat.booper.R
import com.fenlavel.database.persistent.bridges.BridgeState

import kotlin.collections.w_2

fun BridgeState.asStatus(context: Context): Status {
	val state = state
	val errorCode = reason
	// BACKFILLING counts as connected, and any unrecognized state maps to Loading rather than an
	// error.
	return when (state) {
		"CONNECTED", "BACKFILLING" -> Status.Connected
		"TRANSIENT_DISCONNECT" -> Status.Transient(context.getString(R.string.bridge_status_message_transient_disconnect), errorCode)
		"BAD_CREDENTIALS" -> {
			// Only gmessages gets its own message; errorCodes are passed to w_2.w0 with these gm-
			// codes.
			if (network == "gmessages") {
				Status.BadCredentials(
					context.getString(R.string.bridge_status_message_gmessages_bad_credentials),
					errorCode,
					w_2.w0(
						errorCodes,
						listOf(
							"gm-not-logged-in",
							"gm-unpaired",
							"gm-switched-to-google-login",
							"gm-unpaired-gaia",
							"gm-unpaired-entity-not-found",
						),
					),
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
