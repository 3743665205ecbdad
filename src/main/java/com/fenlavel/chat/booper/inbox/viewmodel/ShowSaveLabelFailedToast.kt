/*
 * Shows a long toast telling the user that saving a label failed.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.widget.Toast
import com.fenlavel.android.R

private suspend fun showSaveLabelFailedToast(model: InboxViewModel) {
    Toast.makeText(model.application, R.string.toast_saving_label_failed, Toast.LENGTH_LONG).show()
}
