package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Context
import android.widget.Toast
import com.fenlavel.android.R

/**
 * Displays a toast indicating that the file size is too large.
 */
fun showFileTooLargeToast(context: Context) {
    // Toast.makeText needs a thread with a Looper, so call this from the main thread.
    Toast.makeText(
        context,
        context.getString(R.string.error_attachment_bigger_than_500_mb),
        Toast.LENGTH_LONG,
    ).show()
}
