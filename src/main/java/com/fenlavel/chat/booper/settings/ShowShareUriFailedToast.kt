/*
 * Shows a short toast saying that creating the share URI failed.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

private fun showShareUriFailedToast(context: Context) {
    Toast.makeText(context, "Failed to create share URI", Toast.LENGTH_SHORT).show()
}
