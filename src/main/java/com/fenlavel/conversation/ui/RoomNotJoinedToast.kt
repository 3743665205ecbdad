/*
 * Shows the toast_room_not_joined string as a short toast, using the application held by the view
 * model as the context.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast
import com.fenlavel.android.R

private class RoomNotJoinedToast(private val viewModel: ConversationViewModel) {

    operator fun invoke() {
        Toast.makeText(
            viewModel.application,
            R.string.toast_room_not_joined,
            Toast.LENGTH_SHORT,
        ).show()
    }
}
