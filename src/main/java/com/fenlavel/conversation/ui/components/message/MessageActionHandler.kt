/*
 * Acts as one callback whose behavior is fixed by kind when the handler is built. Kind 0 forwards
 * the given message id through the items state holder and then clears a dialog state. Kind 1
 * applies the chosen skin tone and closes the picker. Any other kind opens the value as a URL and
 * shows a toast if that fails.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.emoji.EmojiSkinTone

class MessageActionHandler(val target: Any?, val kind: Int, val state: Any?) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    // Target, state and value are cast according to kind, so a handler built with types that do
    // not match its kind throws a ClassCastException on invoke.
    when (kind) {
      0 -> {
        val holder = target as ConversationItemsStateHolder
        @Suppress("UNCHECKED_CAST")
        val dialogState = state as MutableState<Any?>
        holder.forward(value as Long?)
        dialogState.value = null
      }
      1 -> {
        val viewModel = target as EmojiSearchViewModel
        @Suppress("UNCHECKED_CAST")
        val pickerState = state as MutableState<Boolean>
        viewModel.updateSkinTone(value as EmojiSkinTone)
        pickerState.value = false
      }
      else -> {
        val uriHandler = target as UriHandler
        val context = state as Context
        val url = value as String
        // For example, a value starting with HTTPS is opened with lowercase https in its place,
        // and any other value passes unchanged.
        try {
          // Normalizes the scheme prefix to lowercase "https".
          uriHandler.openUri(if (url.startsWith("https", ignoreCase = true)) "https" + url.drop(5) else url)
        } catch (e: Exception) {
          // Any exception from openUri ends here, not only a missing browser.
          Toast.makeText(context, com.fenlavel.android.R.string.toast_no_browser_found, Toast.LENGTH_LONG).show()
        }
      }
    }
  }
}
