package com.fenlavel.messages

import android.content.Context
import android.widget.Toast

/** Tells the user, over whatever screen is showing, how a send in the background went. */
fun Context.showDelayedSendToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
