/*
 * Reports whether a sender id is present, meaning it is not null.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal class SenderIdPresenceCheck {
    operator fun invoke(senderId: String?): Boolean {
        return senderId != null;
    }
}
