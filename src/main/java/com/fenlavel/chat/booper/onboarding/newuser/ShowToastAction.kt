/*
 * Suspend action that shows a long toast with the copy-code support message, using the given
 * context. Toast.makeText needs a thread with a Looper, so this must run on such a thread, such as
 * the main thread.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import com.fenlavel.android.R
import kotlinx.coroutines.CoroutineScope

internal class ShowToastAction(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        android.widget.Toast
            .makeText(
                context,
                context.getString(R.string.copy_code_contact_support_bug_report),
                android.widget.Toast.LENGTH_LONG,
            ).show()
    }
}
