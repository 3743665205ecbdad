/*
 * Moves every stored sender identifier whose sender ID contains "@gmessages" into its own
 * synthetic room: the matching rows are read, deleted by sender and room, then written back under
 * new room IDs, and a toast reports the result.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderIdentifier

internal suspend fun migrateGMessagesIdentifiers(
    senderIdentifierDao: MemberDao,
    context: Context,
) {
    val allIdentifiers = senderIdentifierDao.getAll()
    // The test is a substring match, so "@gmessages" anywhere in the sender ID qualifies.
    val gmessagesIdentifiers = allIdentifiers.filter { "@gmessages" in it.senderId }

    if (gmessagesIdentifiers.isEmpty()) {
        Toast.makeText(context, "No GMessages identifiers found", Toast.LENGTH_SHORT).show()
        return
    }

    gmessagesIdentifiers.forEach { identifier ->
        senderIdentifierDao.deleteBySenderAndRoom(identifier.senderId, identifier.roomId)
    }

    // Room IDs follow getAll order, so three matches become gmessages_0, gmessages_1 and
    // gmessages_2.
    val mixedIdentifiers = gmessagesIdentifiers.mapIndexed { index, identifier ->
        SenderIdentifier(
            roomId = "gmessages_$index",
            senderId = identifier.senderId,
            identifier = identifier.identifier,
        )
    }

    senderIdentifierDao.replaceAll(mixedIdentifiers)

    Toast.makeText(
        context,
        "Mixed ${gmessagesIdentifiers.size} GMessages identifiers",
        Toast.LENGTH_SHORT,
    ).show()
}
