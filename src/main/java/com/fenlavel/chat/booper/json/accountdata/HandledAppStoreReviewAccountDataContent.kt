/*
 * Serializable account data pairing a handled string with an optional HandleType; both fields
 * default to null.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandledAppStoreReviewAccountDataContent(
    val handled: String? = null,
    @SerialName("handle_type")
    val handleType: HandleType? = null,
) {
    enum class HandleType {
        ACCEPTED, REJECTED, DISMISSED,
    }

    companion object
}
