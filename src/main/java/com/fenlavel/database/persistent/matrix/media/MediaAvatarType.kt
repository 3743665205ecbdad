/*
 * Lists the two kinds of owner a media avatar belongs to.
 */
package com.fenlavel.database.persistent.matrix.media

enum class MediaAvatarType {
    ROOM,
    MEMBER
}
