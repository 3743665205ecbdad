/*
 * Exception that requires a message and overrides the base message property.
 */
package com.fenlavel.chat.booper.settings

class DeveloperIsTestingException(override val message: String) : Exception(message)
