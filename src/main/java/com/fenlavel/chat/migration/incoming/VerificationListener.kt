package com.fenlavel.chat.migration.incoming

/**
 * What the older app's migration service answers through [BeeperIncomingAppMigrationManager]: the
 * round trip of a ping, the keys of a secret request (null where the older app has none), or an
 * error when the service can't be reached or the request can't be sent.
 */
interface VerificationListener {
    fun onPong(delta: Long, infoMessage: String?) {}

    fun onVerificationResult(
        userId: String?,
        masterKey: String?,
        selfSigningKey: String?,
        userSigningKey: String?,
        backupKey: String?,
        backupKeyVersion: String?,
        message: String?,
    )

    fun onError(message: String)
}
