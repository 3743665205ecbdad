package com.fenlavel.conversation.ui.components.messagecomposer.attachments

/**
 * An action the attachment picker hands to its host through AttachmentPickerStateHolder's
 * actionsFlow; no file sends or reads one yet, so it has no cases.
 */
sealed interface PickerAction
