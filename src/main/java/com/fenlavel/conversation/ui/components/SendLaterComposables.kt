/*
 * Holds one empty composable lambda and maps a ScheduledMessage into the dialog's
 * SendLaterSettings.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.database.persistent.messages.ScheduledMessage

val sendLaterLambda = composableLambdaInstance(-1887311601, false) { _: Composer, _: Int -> }

/**
 * Copies only the send time and the no-reply flag; the message's other fields are dropped.
 */
internal fun ScheduledMessage.toSendLaterSettings(): SendLaterSettings {
    return SendLaterSettings(sendWhen, sendIfNoReply)
}
