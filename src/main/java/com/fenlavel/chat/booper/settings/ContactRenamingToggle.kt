/*
 * Handles a click on the contact-renaming button. It flips the setting through onToggle and raises
 * the delay flag, unless turning it on lacks the contacts permission.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal class ContactRenamingToggle(
    private val checked: Boolean,
    private val context: Context,
    private val onToggle: (Boolean) -> Unit,
    private val isDelayed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Turning the feature on needs the contacts permission
        if (!checked && ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
            // In this branch nothing changes: onToggle is not called and isDelayed keeps its
            // value; a 1 duration is a long toast.
            Toast.makeText(
                context,
                2131887139,
                1,
            ).show()
        } else {
            onToggle.invoke(!checked)
            isDelayed.value = true
        }
    }
}
