/*
 * Contact helpers: a cursor column lookup that gives null instead of -1 for a missing column, and
 * a conversion of a stored member into an androidx Person whose icon is a cached avatar bitmap.
 */
@file:JvmName("BooperContactRepositoryKt")

package com.fenlavel.chat.booper.core.contacts

import android.content.Context
import android.database.Cursor
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import coil3.ImageLoader
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.media.AttachmentRepository

fun Cursor.getColumnIndexOrNull(column: String): Int? {
  val int = getColumnIndex(column)
  return if (int != -1) int else null
}

/**
 * Suspends while the avatar bitmap is loaded; the Person's key is the member id and its name the
 * display name.
 */
suspend fun MemberEntity.toAndroidPerson(
  context: Context,
  attachmentRepository: AttachmentRepository,
  loader: ImageLoader,
): Person {
  return Person.Builder().apply {
    setName(displayName)
    setIcon(
      IconCompat.createWithBitmap(
        AvatarTypes.fromMember(this@toAndroidPerson).asCachedBitmap(context = context, attachmentRepository = attachmentRepository,
          loader)
      )
    )
    setKey(id)
  }.build()
}
