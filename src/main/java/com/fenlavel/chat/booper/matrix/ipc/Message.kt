/*
 * Serializable sealed base type, letting kotlinx.serialization encode its subclasses
 * polymorphically.
 */
package com.fenlavel.chat.booper.matrix.ipc

import kotlinx.serialization.Serializable

@Serializable
sealed class Message
