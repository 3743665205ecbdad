/*
 * Enumerates bridge settings; Notifications is its only constant.
 */
package com.fenlavel.chat.booper.cnd.model

enum class BridgeSetting {
	Notifications,
	;
}
