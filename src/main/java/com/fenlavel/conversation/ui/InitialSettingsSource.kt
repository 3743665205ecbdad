package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.database.persistent.messages.MessageEntity

// Class: InitialSettingsSource
// Superclasses: []
// Interfaces: []
sealed interface InitialSettingsSource {

    // Class: BatchByCurrentSchedule
    data class BatchByCurrentSchedule(
        // Name: initialSettings, Type: SendLaterSettings
        override val initialSettings: SendLaterSettings,
    ) : InitialSettingsSource

    // Class: BatchByCancelledByReply
    data class BatchByCancelledByReply(
        // Name: initialSettings, Type: SendLaterSettings?
        override val initialSettings: SendLaterSettings?,
    ) : InitialSettingsSource

    // Class: ForMessage
    data class ForMessage(
        // Name: message, Type: MessageEntity
        val message: MessageEntity,
        // Name: initialSettings, Type: SendLaterSettings?
        override val initialSettings: SendLaterSettings?,
    ) : InitialSettingsSource

    // Field: initialSettings, Type: SendLaterSettings?
    val initialSettings: SendLaterSettings?
}
