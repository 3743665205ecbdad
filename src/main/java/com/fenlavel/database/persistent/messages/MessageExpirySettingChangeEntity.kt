/*
 * Holds a changed expiry setting whose type and timer may each be absent.
 */
package com.fenlavel.database.persistent.messages

data class MessageExpirySettingChangeEntity(
    val type: MessageExpiryType?,
    val timer: Long?,
) {
    override fun toString(): String = "MessageExpirySettingChangeEntity(type=$type, timer=$timer)"
}
