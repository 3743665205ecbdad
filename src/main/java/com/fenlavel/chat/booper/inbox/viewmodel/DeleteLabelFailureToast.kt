/*
 * Shows a long toast on the application context saying that deleting a label failed.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.widget.Toast
import com.fenlavel.android.R

public fun InboxViewModel.deleteLabelFailureToast()
{
  Toast.makeText(application, R.string.toast_deleting_label_failed, Toast.LENGTH_LONG).show()
}
