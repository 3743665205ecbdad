package com.fenlavel.chat.booper.push

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.members.SenderQueryKey
import com.fenlavel.database.persistent.messages.MessageEntity

/** The key a notification looks a message's sender up by. */
fun MessageEntity.senderQueryKey(): SenderQueryKey =
    SenderQueryKey(senderContactId, roomId, perMessageSenderId)

/** A sender's per-message profile where the key names one, else the sender's own row. */
suspend fun SenderDao.findSender(key: SenderQueryKey): MemberEntity? =
    key.perMessageProfileId?.let { queryPerMessageProfile(key.senderId, key.roomId, it) }
        ?: getSenderById(key.senderId)
