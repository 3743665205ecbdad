/*
 * Identifies one part of a message; every field is optional.
 */
package com.fenlavel.database.persistent.messages

data class MultiPartMessageId(
    val partId: Int? = null,
    val startIdx: Int? = null,
    val length: Int? = null,
    val uuid: String? = null
)
