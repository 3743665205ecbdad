/*
 * Acts as one callback whose behaviour depends on kind, with source and target holding different
 * objects for each kind. Kind 0 clears the target state, kind 1 reports whether an intent can be
 * resolved, and any other kind opens a room through the view model.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.fenlavel.util.buildIntentForIdentifiers

class AttachmentIconContent(
    val source: Any,
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val sharedMediaActive = source as MutableState<Boolean>
                val pinnedMessagesDialogOpen = target as MutableState<Any?>
                // The target is cleared only when the source flag reads false; value is ignored in
                // this kind.
                if (!sharedMediaActive.readBooleanState()) {
                    pinnedMessagesDialogOpen.value = null
                }
                return Unit
            }
            1 -> {
                val identifiers = value as List<String>
                val context = target as Context
                val intent: Intent? = buildIntentForIdentifiers(identifiers)
                // Returns false when no intent is built or no activity on the device can handle
                // it.
                return intent?.resolveActivity(context.packageManager) != null
            }
            else -> {
                val viewModel = source as ConversationViewModel
                val onResult = target as (Any?) -> Unit
                val roomId = value as String
                viewModel.openRoom(roomId, null, onResult)
                return Unit
            }
        }
    }
}
