package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a developer option's block, then shows the message it returns in place of [toast]. */
internal class DoAsyncDevOptionWithToastsBlock(
    private val block: suspend () -> String,
    private val toast: Toast,
    private val context: Context,
) {
    /**
     * The block runs on the caller's dispatcher; only the toast swap switches to Main.
     */
    suspend operator fun invoke() {
        val doneMsg = block()
        withContext(Dispatchers.Main) { ToastDoneNotifier(toast, context, doneMsg)() }
    }
}
