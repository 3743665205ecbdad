/*
 * Three keep-alive strategy choices; the empty companion object lets extensions attach to the
 * type.
 */
package com.fenlavel.chat.booper.services

internal enum class InitSyncKeepAliveStrategy {
    TRANSFER_SERVICE,
    FOREGROUND_SERVICE,
    KEEP_ALIVE_WORKER,
    ;

    internal companion object
}
