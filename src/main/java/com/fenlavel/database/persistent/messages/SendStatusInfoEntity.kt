/*
 * Holds a message's send status together with optional message, error and delivered-users text.
 */
package com.fenlavel.database.persistent.messages

data class SendStatusInfoEntity(
    val message: String?,
    val status: Int,
    val error: String?,
    val deliveredToUsers: String?,
) {

    // Status comes first, as in toString
    override fun hashCode(): Int {
        // Combines status, then message, error and deliveredToUsers, as 31 * result + hash, with
        // nulls counting as 0. These are the same fields equals compares, so equal objects hash
        // alike.
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (deliveredToUsers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SendStatusInfoEntity(status=$status, message=$message, error=$error, deliveredToUsers=$deliveredToUsers)"
}
