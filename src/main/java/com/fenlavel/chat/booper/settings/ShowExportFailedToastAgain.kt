/*
 * Shows the same short export-failure toast as showExportFailedToast, with identical text.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

private fun showExportFailedToastAgain(context: Context) {
    Toast.makeText(context, "Failed to export database", Toast.LENGTH_SHORT).show()
}
