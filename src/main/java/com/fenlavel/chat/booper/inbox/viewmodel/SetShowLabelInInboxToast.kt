/*
 * Shows a long toast saying saving a label failed, with the application as context.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.widget.Toast
import com.fenlavel.android.R

internal fun showSaveLabelFailedToast(viewModel: InboxViewModel) {
    val context = viewModel.application
    Toast.makeText(context, R.string.toast_saving_label_failed, Toast.LENGTH_LONG).show()
}
