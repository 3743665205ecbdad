/*
 * Plain immutable pair of non-null strings: description and targetEventId.
 */
package com.fenlavel.database.persistent.messages

data class ReactionContentEntity(
    val description: String,

    val targetEventId: String
)
