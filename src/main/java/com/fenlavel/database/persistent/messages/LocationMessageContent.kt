package com.fenlavel.database.persistent.messages

/** A location message's content (the location_ columns): its text, map thumbnail and position. */
data class LocationMessageContent(
    val body: String?,
    val thumbnail: ThumbnailEntity?,
    val location: StaticLocationEntity?,
)
