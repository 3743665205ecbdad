package com.fenlavel.chat.booper.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

private fun shareDatabase(context: Context, shareUri: Uri) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        // The SQLite MIME type lets receiving apps recognise the attachment as a database file.
        type = "application/x-sqlite3"
        putExtra(Intent.EXTRA_STREAM, shareUri)
        // Grants the receiving app permission to read the file URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // The chooser asks the user to pick a target app every time.
    context.startActivity(Intent.createChooser(intent, "Export beeper-db"))
}
