/*
 * Enumerates three keep-alive strategy choices; the companion object is empty.
 */
package com.fenlavel.chat.booper.services

enum class SdkKeepAliveStrategy {
    TRANSFER_SERVICE,
    FOREGROUND_SERVICE,
    KEEP_ALIVE_WORKER;

    companion object
}
