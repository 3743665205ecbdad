/*
 * Deletes the rows whose sender ID contains "@gmessages" and whose room ID contains "gmessages_",
 * the shape migrateGMessagesIdentifiers writes, then toasts how many were removed.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import com.fenlavel.database.persistent.matrix.members.MemberDao

internal suspend fun migrateMixedGMessagesIdentifiers(
    senderIdentifierDao: MemberDao,
    context: Context,
) {
    val allIdentifiers = senderIdentifierDao.getAll()
    // Both tests must hold, so a GMessages sender in an ordinary room is kept.
    val mixedIdentifiers = allIdentifiers.filter {
        "@gmessages" in it.senderId && "gmessages_" in it.roomId
    }

    if (mixedIdentifiers.isEmpty()) {
        Toast.makeText(
            context,
            "No mixed GMessages identifiers found",
            Toast.LENGTH_SHORT,
        ).show()
        return
    }

    mixedIdentifiers.forEach { identifier ->
        senderIdentifierDao.deleteSenderIdentifier(identifier.senderId, identifier.roomId)
    }

    Toast.makeText(
        context,
        "Mixed ${mixedIdentifiers.size} GMessages identifiers",
        Toast.LENGTH_SHORT,
    ).show()
}
