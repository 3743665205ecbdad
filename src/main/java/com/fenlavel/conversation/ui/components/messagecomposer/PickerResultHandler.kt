/*
 * Routes picker results into the composer state. A contact is added inside an IO coroutine
 * launched in the given scope, so invoke returns before that attachment exists. File results are
 * added synchronously, one by one and in list order. The media map is passed along on every call
 * and may be null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Implementing the function type lets an instance be passed wherever a (PickerResult) -> Unit
 * callback is expected.
 */
class PickerResultHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val stateHolder: MessageComposerStateHolder,
    private val mediaMap: Map<CapabilityMsgType, FileFeatures>?,
) : (PickerResult) -> Unit {

    override fun invoke(pickerResult: PickerResult) {
        val mediaMap = mediaMap
        val stateHolder = stateHolder
        val context = context
        val scope = scope
        when (pickerResult) {
            is PickerResult.ContactResult -> {
                Logger.log("ExternalPickerResult: ContactResult")
                // If the scope is cancelled before this coroutine starts, the contact is never
                // added.
                scope.launch(context = Dispatchers.IO) {
                    stateHolder.addAttachment(context, pickerResult, mediaMap)
                }
            }
            is PickerResult.FileResult -> {
                Logger.log("ExternalPickerResult: MediaResult")
                // An empty result list adds nothing.
                pickerResult.result.forEach { attachmentData: ContentAttachmentData ->
                    stateHolder.addAttachment(attachmentData, mediaMap)
                }
            }
        }
    }
}
