package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

// Uploads the file at filePath as the user's avatar and waits for the SDK to finish.
internal suspend fun FFIBeeperSdk.setAvatar2(filePath: String, contentType: String) {
    awaitSdkUnit { cb ->
        setAvatarHandle(contentType, filePath, cb)
    }
}

// Starts the SDK avatar update, reporting the result to the given callback.
private fun FFIBeeperSdk.setAvatarHandle(contentType: String, filePath: String, cb: Callback): Handle {
    // The SDK takes contentType before filePath, the reverse of setAvatar's parameter order.
    return api.setAvatar(contentType, filePath, cb)
}
