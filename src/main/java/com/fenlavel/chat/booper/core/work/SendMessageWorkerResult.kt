package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import kotlinx.coroutines.flow.first

/**
 * Returns whatever sendMessage produces for this message.
 */
suspend fun SendMessageWorker.sendMessageResult(message: MessageEntity, retryCount: Int, room: BeeperRoomEntity?): MessageEntity {
    // Only a stored true runs the debug handling; false or an unset preference skips it.
    val testSendFail = dataStore.value.getPreference(DebugPrefs.testSendFail, PreferenceScope.GlobalScope).first()
    if (testSendFail == true) {
        // Debug preference enabled: run the debug send handling first.
        handleMessageSendDbgCommand(message, retryCount)
    }

    // Rooms without an account suffix, or with no stored features, use the defaults.
    val accountSuffix = room?.accountSuffix
    val roomFeatures =
        if (accountSuffix != null) {
            roomRepository.value.getRoomFeatures(accountSuffix) ?: RoomFeatureSupport.defaultFeatures
        } else {
            RoomFeatureSupport.defaultFeatures
        }
    // Room must be non-null by this point; a null room throws NullPointerException here, even
    // though the suffix lookup above tolerates it.
    return conversationRepository.value.sendMessage(
        room!!,
        roomFeatures,
        message,
    )
}
