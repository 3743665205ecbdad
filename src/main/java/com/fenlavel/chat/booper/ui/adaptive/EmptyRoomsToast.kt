/*
 * Shows a long toast with the no-matching-chat error string; it fits straight into a launch block
 * and ignores the scope it receives.
 */
package com.fenlavel.chat.booper.ui.adaptive

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.booper.R
import kotlinx.coroutines.CoroutineScope

internal class EmptyRoomsToast(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(
                context,
                R.string.shared_error_no_matching_chat,
                Toast.LENGTH_LONG
            )
            .show()
    }
}
