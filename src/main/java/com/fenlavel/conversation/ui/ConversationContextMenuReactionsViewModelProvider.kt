/*
 * Remembers a lambda keyed on the message's matrixEventId. A new lambda is created only when that
 * id changes. Calling it passes the id to a8_2.u.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.database.persistent.messages.Message
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2

@Composable
internal fun rememberConversationContextMenuReactionsViewModelProvider(message: Message) =
    remember(message.matrixEventId) {
        { a8_2.u(message.matrixEventId) }
    }
