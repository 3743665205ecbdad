/*
 * Adapts Ktor client logging to Logger2, tagging every line ktor.
 */
package com.fenlavel.chat.booper.core.di

import io.ktor.client.plugins.logging.Logger
import logging.Logger2

internal class KtorLogger : Logger {
    override fun log(message: String) {
        val cleanMessage = if (message.startsWith("JSON input:")) {
            // Keeps only the text after the prefix, so "JSON input:{}" logs "{}".
            message.substringAfter("JSON input:")
        } else {
            message
        }
        Logger2.tag("ktor")
        Logger2.info(cleanMessage)
    }
}
