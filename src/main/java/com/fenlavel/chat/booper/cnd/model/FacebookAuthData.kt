/*
 * Holds four string fields for a bridge login, serialized under the "facebook" type name, and
 * checks they are all filled.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("facebook")
data class FacebookAuthData(
	@SerialName("c_user")
	var cUser: String = "",
	var xs: String = "",
	var sb: String = "",
	var datr: String = ""
) : BridgeAuthData {

	/**
	 * True only when all four are non-empty, so an instance built with the empty defaults fails.
	 */
	override fun hasAllRequiredInfo() =
		cUser.isNotEmpty() && xs.isNotEmpty() && sb.isNotEmpty() && datr.isNotEmpty()

}
