package com.fenlavel.database.persistent.messages

/**
 * What an attachment download is for, stored in AttachmentDownload's integer type column (0, the
 * column's default, is MEDIA; AttachmentTypeMigration sets THUMBNAIL and AVATAR).
 */
enum class AttachmentType(val id: Int) {
    MEDIA(0),
    THUMBNAIL(1),
    AVATAR(2);

    companion object {
        /** An id no constant has reads as MEDIA, the column's default. */
        fun fromId(id: Int): AttachmentType = entries.firstOrNull { it.id == id } ?: MEDIA
    }
}
