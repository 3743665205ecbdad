/*
 * Turns a contact picked in the picker into a vCard attachment for the composer.
 * importVCardAttachment creates a temporary .vcf file in the cache directory and fills it through
 * VCardWriter.write from the contact's name, numbers, emails and optional avatar. It then adds the
 * file to the holder as a text/vcard attachment. The private helpers supply the avatar's stream
 * and MIME type.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.fenlavel.contacts.VCardWriter
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.util.cacheDirectory
import im.vector.lib.multipicker.utils.createTemporaryFile
import logging.Logger
import java.io.InputStream
import java.net.URL
import java.util.Locale

suspend fun importVCardAttachment(
    context: Context,
    pickerResult: PickerResult,
    holder: MessageComposerStateHolder
) {
    val file = createTemporaryFile(cacheDirectory(context), "attachment", ".vcf")

    // Callers must pass a Picked result, because any other PickerResult makes this cast throw.
    val contactData = (pickerResult as PickerResult.Picked).contact
    val displayName = contactData.displayName
    // Any throw while parsing yields null, and then both the avatar stream and its MIME type are
    // passed as null.
    val avatarUri = try {
        Uri.parse(contactData.avatarUri)
    } catch (ex: Throwable) {
        null
    }
    VCardWriter.write(
        file,
        displayName,
        avatarUri?.let { handleContactOptionalAvatarShare(context, it, contactData.avatarUri) },
        avatarUri?.let { getMimeType(context, it) },
        contactData.phoneNumbers,
        contactData.emails
    )

    // The size is read only after VCardWriter.write returns, so it matches the written file.
    val size = file.length()

    val localContentUri = Uri.fromFile(file)

    holder.addAttachment(
        ContentAttachmentData(
            size = size,
            filename = "$displayName.vcf",
            uri = localContentUri,
            mimeType = "text/vcard",
            type = ContentAttachmentData.Type.FILE
        )
    )
}

/**
 * The https branch fetches the original uriString. Any throw, whether from the network,
 * permissions or a missing file, becomes a null stream.
 */
private fun handleContactOptionalAvatarShare(
    context: Context,
    avatarUri: Uri,
    uriString: String?,
): InputStream? {
    return try {
        Logger.log("Handle avatar share for scheme ${avatarUri.scheme}")
        // Remote avatars are downloaded, anything else is read through the content resolver.
        if (avatarUri.scheme == "https") {
            URL(uriString).openStream()
        } else {
            context.contentResolver.openInputStream(avatarUri)
        }
    } catch (ex: Throwable) {
        null
    }
}

private fun getMimeType(context: Context, uri: Uri): String? {
    return if (uri.scheme == "content") {
        context.contentResolver.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
    }
}
