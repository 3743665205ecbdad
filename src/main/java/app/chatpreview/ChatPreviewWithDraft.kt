/*
 * Pairs a chat preview with its draft; draftEntity is null when there is no draft.
 */
package app.chatpreview

data class ChatPreviewWithDraft(
    val chatPreview: ChatPreviewEntity,
    val draftEntity: com.fenlavel.database.persistent.messages.DraftEntity?
)
