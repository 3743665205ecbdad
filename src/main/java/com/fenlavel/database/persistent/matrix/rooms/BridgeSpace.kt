package com.fenlavel.database.persistent.matrix.rooms

/**
 * Only the avatar URL, protocol, account id and login id may be null.
 */
data class BridgeSpace(
	val network_id: String,
	val network_displayName: String,
	val network_avatarUrl: String?,
	val bridge_name: String,
	val protocol: String?,
	val example_room: String,
	val account_id: String?,
	val login_id: String?
)
