/*
 * Shows a long toast built from a string resource with the network's title, if a context is
 * present.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.booper.cnd.model.Network

internal fun Context?.startBridgeIfRequiredToast(chatNetwork: Network): Unit? {
    // With a null context no toast is shown and null is returned; otherwise Unit is returned.
    return this?.let {
        Toast.makeText(
            it,
            it.getString(
                2131886361,
                chatNetwork.titleLabel
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
