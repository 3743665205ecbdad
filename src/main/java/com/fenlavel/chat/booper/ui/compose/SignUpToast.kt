/*
 * Shows a long toast with the register_completed string only when isSignUp is true; otherwise
 * nothing is shown.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.shared.SharedViewModel

internal fun showSignUpToast(isSignUp: Boolean, context: Context, sharedViewModel: SharedViewModel) {
  if (isSignUp) {
    Toast.makeText(context, context.getString(R.string.register_completed), Toast.LENGTH_LONG).show()
  }
}
