/*
 * Runs a suspend block inside a Room transaction and logs how long the lock wait and the
 * transaction took.
 */
package com.fenlavel.perf

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import qs.Logger2

suspend fun <R> withTransactionLogged(
    database: RoomDatabase,
    txName: String,
    block: suspend () -> R,
): R {
    Logger2.tag("SQLDebugTx")
    Logger2.d("Awaiting TX lock for $txName")
    val startTime = System.currentTimeMillis()
    // Stays null if the transaction body never starts, so the final log prints null for that time.
    var innerTs: Long? = null
    try {
        return database.withTransaction {
            innerTs = System.currentTimeMillis()
            Logger2.tag("SQLDebugTx")
            Logger2.d("${innerTs!! - startTime} ms to get TX lock for $txName")
            block()
        }
    } finally {
        val endTime = System.currentTimeMillis()
        Logger2.tag("SQLDebugTx")
        Logger2.d("${innerTs?.let { endTime - it }} ms to finish TX for $txName (${endTime - startTime} ms total)")
    }
}
