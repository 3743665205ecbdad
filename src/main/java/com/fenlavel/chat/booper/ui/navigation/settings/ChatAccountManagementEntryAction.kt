/*
 * Serializable enum of the actions a chat account management entry can request; @Keep stops
 * shrinkers from removing it.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class ChatAccountManagementEntryAction {
    NONE,
    SMS_FLOW,
    VIEW_ACCOUNT,
    RECONNECT_ACCOUNT,
    ADD_ACCOUNT,
}
