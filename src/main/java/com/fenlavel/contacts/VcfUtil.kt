/*
 * Builds a vCard from a display name, phone numbers, emails and an optional avatar stream, then
 * writes it to a file as vCard 4.0 on the IO dispatcher.
 */
package com.fenlavel.contacts

import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.parameter.ImageType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Photo
import ezvcard.property.ProductId
import ezvcard.property.StructuredName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun writeVcf(
    file: File,
    formattedName: String,
    avatarInputStream: InputStream?,
    avatarMimeType: String,
    otherPhoneNumbers: kotlinx.collections.immutable.ImmutableList<String>,
    emails: kotlinx.collections.immutable.ImmutableList<String>,
) = withContext(Dispatchers.IO) {
    val phoneNumber: String? = null
    val tmpVcs = VCard().apply {
        structuredName = StructuredName().also {
            it.family = null
            it.given = null
        }
        setFormattedName(formattedName)
        phoneNumber?.let { addTelephoneNumber(it, TelephoneType.CELL) }
        otherPhoneNumbers.forEach { number ->
            addTelephoneNumber(number)
        }
        emails.forEach { email ->
            addEmail(email)
        }
        // The avatar stream is read here but never closed, so its owner must close it. If reading
        // fails with an IOException, the card is still written, just without a photo.
        avatarInputStream?.let { stream ->
            val imageType = ImageType.get(null, avatarMimeType, null)
            try {
                addPhoto(Photo(stream, imageType))
            } catch (e: IOException) {
                qs.a_2.a.m("VcfUtil")
                qs.a_2.a.e(e, "Couldn't add photo")
            }
            qs.a_2.a.m("VcfUtil")
            qs.a_2.a.a("Detected imageType for avatar: $avatarMimeType -> $imageType")
        }
        setProductId(ProductId("Examplechat"))
    }

    // FileOutputStream replaces any existing file content, and use closes the stream even if
    // writing throws. Write errors still propagate to the caller.
    FileOutputStream(file).use { stream ->
        Ezvcard.write(tmpVcs).version(VCardVersion.V4_0).prodId(false).go(stream)
    }
}
