/*
 * JSON wrapper that holds a single required topic string.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val topic: String,
)
