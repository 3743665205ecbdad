/*
 * Shows a long toast telling the user their bug report was submitted.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import android.content.Context
import android.widget.Toast

internal fun showBugReportSubmitted(context: Context) {
    Toast.makeText(context, "Bug report submitted", Toast.LENGTH_LONG).show()
}
