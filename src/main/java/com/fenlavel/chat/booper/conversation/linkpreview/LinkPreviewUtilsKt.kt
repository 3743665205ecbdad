/*
 * Helpers that cap the length of stored preview fields and put URL strings into https form.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import logging.Logger

/**
 * URLs are capped at 10,000 characters, and title, description and type at 1,000. Null fields stay
 * null.
 */
fun LinkPreviewEntity.limitFieldLengths(): LinkPreviewEntity =
  copy(
    matchedUrl = matchedUrl?.truncateField(10_000, "matchedUrl"),
    url = url?.truncateField(10_000, "url"),
    title = title?.truncateField(1_000, "title"),
    description = description?.truncateField(1_000, "description"),
    type = type?.truncateField(1_000, "type"),
  )

fun String.normalizeUrl(baseUrl: String): String =
  when {
    startsWith("http://") -> replace("http://", "https://")
    startsWith("https://") -> this
    else -> "${baseUrl.normalizeUrl("https://")}$this"
  }

/**
 * Keeps the first length characters and logs a warning. Strings at or under the limit are returned
 * unchanged.
 */
fun String.truncateField(length: Int, fieldName: String) =
  if (this.length > length) {
    Logger.tag("LinkPreviewProvider")
    Logger.w("Shortening huge link preview field $fieldName from ${this.length} to $length")
    this.substring(0, length)
  } else {
    this
  }
