/*
 * Shows a short toast telling the user the database file was not found.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

private fun showDatabaseNotFoundToast(context: Context) {
    Toast.makeText(
        context,
        "Database file not found",
        Toast.LENGTH_SHORT
    ).show()
}
