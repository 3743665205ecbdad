/*
 * Reports once, on first composition, that an encrypted message is being shown.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlavel.database.persistent.messages.MessageEntity

@Composable
fun encryptedMessageDisplayedEffect(
    message: MessageEntity,
    onEncryptedMessageDisplayed: () -> Unit,
) = LaunchedEffect(Unit) {
    // Keyed on Unit, so a later message in this same slot is never rechecked.
    if (message.isEncrypted) {
        onEncryptedMessageDisplayed()
    }
}
