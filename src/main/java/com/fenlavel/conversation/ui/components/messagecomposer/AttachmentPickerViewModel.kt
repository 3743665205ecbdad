/*
 * Holds the active attachment picker and the camera capture Uri as state flows, and turns a
 * picker's activity result into picked items. requestPicker opens or replaces the active picker,
 * and updatePickerState changes only the state of the picker already active. onActivityResult
 * reads the result for that picker and ends in either a Success or a Closed state. For camera
 * results, setCaptureUri must have been called before launch, because the result data is not read
 * for them.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import app.media.picker.MultiPickerContract
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContactAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import kotlinx.collections.immutable.toImmutableList
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.ActivePickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class AttachmentPickerViewModel(
    val application: Application,
) : ViewModel(), org.koin.core.component.KoinComponent {
    /**
     * Null means no picker is active. Every update keeps the current type unless requestPicker
     * sets a new one.
     */
    val pickerState = MutableStateFlow<ActivePickerState?>(null)
    /**
     * Read only when a camera result arrives; a null value there yields an empty file list, not a
     * failure.
     */
    val captureUri = MutableStateFlow<Uri?>(null)

    fun setCaptureUri(uri: Uri?) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Setting captureUri to $uri")
        captureUri.value = uri
    }

    fun requestPicker(
        state: PickerState,
        type: PickerType,
    ) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Picker ${type.route} requests $state")
        // An Idle request from a type other than the active one is dropped, so one picker going
        // idle cannot clear another picker's state. With no active picker, every Idle request is
        // dropped, because a null current type never equals the requested type. Any other state
        // replaces the current picker: for example, Success from ContactPicker while CameraPicker
        // is active switches the active picker to ContactPicker.
        pickerState.update { currentState ->
            if (state == PickerState.Idle &&
                type != currentState?.type
            ) {
                return@update currentState
            }

            ActivePickerState(
                pickerState = state,
                type = type,
            )
        }
    }

    fun updatePickerState(state: PickerState) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Update current picker state to $state")
        // With no active picker the value stays null, so a state set before requestPicker is lost.
        pickerState.update { currentState ->
            currentState?.let {
                ActivePickerState(
                    pickerState = state,
                    type = it.type,
                )
            }
        }
    }

    /**
     * The result of the one launcher every picker shares, for the active picker: a cancelled pick
     * leaves it closed; otherwise the picked items become its Success result. The camera's photo is
     * the capture Uri it was started with, contacts are read from the contacts provider, and other
     * pickers hand back content Uris whose name, size and type the resolver gives.
     */
    fun onActivityResult(result: ActivityResult) {
        // A result is ignored when no picker is active, because the picker type decides how the
        // result is read.
        val type = pickerState.value?.type ?: return
        if (result.resultCode != Activity.RESULT_OK) {
            updatePickerState(PickerState.Closed)
            return
        }
        val uris = if (type == PickerType.CameraPicker) {
            listOfNotNull(captureUri.value)
        } else {
            MultiPickerContract.extractUris(result.data)
        }
        // Contacts that cannot be read are dropped, while every file Uri becomes an entry even
        // when its details are missing.
        val picked = if (type == PickerType.ContactPicker) {
            PickerResult.ContactResult(uris.mapNotNull { readContact(it) }.toImmutableList())
        } else {
            PickerResult.FileResult(uris.map { readAttachment(it) }.toImmutableList())
        }
        updatePickerState(PickerState.Success(picked))
    }

    /**
     * The display name and size come from the first row. A failed or empty query leaves both null,
     * and the name then falls back to the Uri's last path segment. The type follows the MIME
     * prefix: "video/mp4" gives VIDEO, while a null type or "application/pdf" gives FILE.
     */
    private fun readAttachment(uri: Uri): ContentAttachmentData {
        val resolver = application.contentResolver
        var name: String? = null
        var size: Long? = null
        runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    name = c.getString(0)
                    // A null SIZE column stays null rather than becoming 0.
                    size = if (c.isNull(1)) null else c.getLong(1)
                }
            }
        }
        val mimeType = resolver.getType(uri)
        val attachmentType = when {
            mimeType?.startsWith("image/") == true -> ContentAttachmentData.Type.IMAGE
            mimeType?.startsWith("video/") == true -> ContentAttachmentData.Type.VIDEO
            mimeType?.startsWith("audio/") == true -> ContentAttachmentData.Type.AUDIO
            else -> ContentAttachmentData.Type.FILE
        }
        return ContentAttachmentData(size = size, name = name ?: uri.lastPathSegment, queryUri = uri, mimeType = mimeType, type = attachmentType)
    }

    private fun readContact(uri: Uri): ContactAttachment? {
        val resolver = application.contentResolver
        // Only the first row is read. A null cursor or an empty result makes the whole contact
        // null, so it is dropped.
        val (id, name, photo) = resolver.query(
            uri,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI),
            null, null, null,
        )?.use { c -> if (c.moveToFirst()) Triple(c.getLong(0), c.getString(1), c.getString(2)) else null } ?: return null
        // Collects one column from every row of a data table whose id column matches this
        // contact's _ID, skipping null values.
        fun values(contentUri: Uri, column: String, idColumn: String): List<String> =
            resolver.query(contentUri, arrayOf(column), "$idColumn = ?", arrayOf(id.toString()), null)?.use { c ->
                buildList { while (c.moveToNext()) c.getString(0)?.let { add(it) } }
            }.orEmpty()
        val phones = values(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
        val emails = values(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID)
        // The name falls back to the first phone number, then to the first email. The photo is
        // passed on as the PHOTO_URI string, which may be null.
        return ContactAttachment(name ?: phones.firstOrNull() ?: emails.firstOrNull() ?: "", photo, phones.toImmutableList(), emails.toImmutableList())
    }
}
