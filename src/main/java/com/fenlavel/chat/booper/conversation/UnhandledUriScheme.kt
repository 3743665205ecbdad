/*
 * An exception that carries only a message, with no cause.
 */
package com.fenlavel.chat.booper.conversation

class UnhandledUriScheme(message: String) : Exception(message)
