/*
 * Shows a short toast saying the linked room has not been joined.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

internal fun ConversationViewModel.showRoomNotJoinedToast() {
    Toast.makeText(application, R.string.toast_room_not_joined, Toast.LENGTH_SHORT).show()
}
