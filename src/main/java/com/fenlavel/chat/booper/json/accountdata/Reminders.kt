package com.fenlavel.chat.booper.json.accountdata

import com.fenlavel.chat.booper.sdk.BeeperSdk
import qs.a_2

// Clears the reminder by overwriting the room's reminder account data with an empty object.
internal suspend fun BeeperSdk.removeReminder(roomId: String?) {
    // A null or blank id only logs; nothing is written.
    if (roomId.isNullOrBlank()) {
        a_2.a.c("Failed to remove reminder, missing roomId")
    } else {
        a_2.a.a("Removing com.fenlavel.chats.reminder for $roomId")
        try {
            setRoomAccountData(roomId, "com.fenlavel.chats.reminder", "{}")
        } catch (ex: Exception) {
            a_2.a.e(ex, "Failed to remove reminder")
        }
    }
}
