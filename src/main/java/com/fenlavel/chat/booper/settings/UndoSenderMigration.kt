/*
 * Reverts migrated sender names inside one logged database transaction, then reports the counts in
 * a toast.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal suspend fun undoSenderMigration(
    database: BeeperRoomDatabase,
    senderDao: SenderDao,
    context: Context,
) {
    database.withTransactionLogged(
        "DevToolsScreen.undoSenderMigration",
    ) {
        // Senders are read once, and this same list drives both the rewrite loop and the ID
        // update.
        val allSenders = senderDao.getAllSenders()
        Logger2.log("Dev undoing migrated senders: " + allSenders.size)
        for (sender in allSenders) {
            // Clear the migrated fields so the sender looks un-migrated again
            senderDao.insertSender(sender.copy(matrixDisplayName = "", migratedName = null))
        }
        // The toast shows count beside the list size, so the two may differ.
        val count = senderDao.updateSenders(allSenders.map { it.id })
        // Toast is shown on the main dispatcher because it needs a looper thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "Un-migrated ${allSenders.size} ($count) senders", Toast.LENGTH_SHORT).show()
        }
    }
}
