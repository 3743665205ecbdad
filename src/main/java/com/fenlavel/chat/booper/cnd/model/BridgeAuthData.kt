/*
 * Contract through which a bridge's auth data reports whether it is complete.
 */
package com.fenlavel.chat.booper.cnd.model

interface BridgeAuthData {
	fun hasAllRequiredInfo(): Boolean
}
