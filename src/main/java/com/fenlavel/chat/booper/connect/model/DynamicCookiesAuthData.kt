/*
 * Bridge auth data carrying a free-form cookie map.
 */
package com.fenlavel.chat.booper.connect.model

data class DynamicCookiesAuthData(
    val cookies: Map<String, String> = mutableMapOf(),
) : BridgeAuthData {
    override fun hasAllRequiredInfo(): Boolean {
        // Reports complete even when the map is empty.
        return true
    }
}
