/*
 * Drops input focus in three steps, in this order: the Compose focus manager, then the composer
 * holder's own input focus, then the soft keyboard through ImeUtils.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import androidx.compose.ui.focus.FocusManager
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.ui.ImeUtils

fun clearFocusAndHideKeyboard(focusManager: FocusManager, messageComposerStateHolder: MessageComposerStateHolder, context: Context, view: View) {
    // Passing true forces the focus to clear even from a node that has captured it.
    focusManager.clearFocus(true)
    messageComposerStateHolder.clearInputFocus()
    ImeUtils.hideKeyboard(context, view)
}
