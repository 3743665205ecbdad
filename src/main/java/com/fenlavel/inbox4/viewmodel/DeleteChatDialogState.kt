/*
 * Holds the room and delete options for one delete-chat dialog.
 */
package com.fenlavel.inbox4.viewmodel

data class DeleteChatDialogState(
    val roomId: String,
    val canDeleteForEveryone: Boolean,
    val isMessageRequest: Boolean,
)
