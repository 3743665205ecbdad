/*
 * Serializable record whose fields all have defaults, with start and end at -1.
 */
package com.fenlavel.database.persistent.messages

import kotlinx.serialization.Serializable

@Serializable
public data class Mention(
    val userId: String? = null,
    val displayName: String? = null,
    val start: Int = -1,
    val end: Int = -1
)
