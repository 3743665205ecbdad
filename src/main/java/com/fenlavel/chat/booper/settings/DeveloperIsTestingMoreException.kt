/*
 * Exception type that carries only the message it passes to the base Exception.
 */
package com.fenlavel.chat.booper.settings

class DeveloperIsTestingMoreException(override val message: String) : Exception(message)
