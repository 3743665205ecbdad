/*
 * An EditText for a message composer that takes images and videos from the keyboard or clipboard,
 * lets a callback handle Back before the keyboard sees it, and turns Done, Send or Enter into a
 * send callback. The creating composable passes in Ref.ObjectRef holders that both sides share.
 * onCreateInputConnection writes the accepted MIME types into one of them. onDetachedFromWindow
 * reads those types back, clears the other holders and cancels the job in jobRef.
 * handleEditorAction is a static helper that the caller attaches as the editor action listener.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.res.Configuration
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.core.view.ViewCompat
import callbacks.CommitContentCallback
import com.fenlavel.conversation.ui.components.messagecomposer.util.SpanSaverEditText
import app.composer.NoOpTextWatcher
import inputconnection.CommitContentInputConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class ComposerEditText(
  private val handleCloseKeyboard: (() -> Boolean)?,
  private val mediaTypesRef: Ref.ObjectRef<Array<String>?>,
  private val wrapperRef: Ref.ObjectRef<ContextThemeWrapper?>,
  private val textWatcherRef: Ref.ObjectRef<NoOpTextWatcher?>,
  private val jobRef: Ref.ObjectRef<Job?>,
  private val onMediaReceivedFromClipboard: (Uri) -> Unit,
  context: ContextThemeWrapper,
) : SpanSaverEditText(context) {
  override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
    val ic = super.onCreateInputConnection(editorInfo)
    if (ic == null) return null
    val mimeTypes = ViewCompat.getOnReceiveContentMimeTypes(this) ?: arrayOf("image/*", "video/*")
    mediaTypesRef.element = mimeTypes
    // Tells the keyboard which content types it may commit, so it can offer image and video
    // insertion.
    editorInfo.contentMimeTypes = mimeTypes
    val inputConnection = CommitContentInputConnection(ic, CommitContentCallback(this, 1))
    // This runs on each new input connection and replaces the previous listener, so pasted content
    // of these types goes to onMediaReceivedFromClipboard.
    ViewCompat.setOnReceiveContentListener(this, mediaTypesRef.element, MediaReceiveContentListener(onMediaReceivedFromClipboard))
    return inputConnection
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Unregisters with the same types that were used to register.
    ViewCompat.setOnReceiveContentListener(this, mediaTypesRef.element, null)
    wrapperRef.element = null
    textWatcherRef.element?.let {
      removeTextChangedListener(it)
    }
    textWatcherRef.element = null
    jobRef.element?.cancel(null)
  }

  /**
   * Back is intercepted only when handleCloseKeyboard is set, and its return value decides whether
   * the event is consumed.
   */
  override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
    handleCloseKeyboard?.let {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return it()
      }
    }
    return super.onKeyPreIme(keyCode, event)
  }

  companion object {
    /**
     * Returns true when the action is consumed. Done and Send are always consumed, but they send
     * only if the text is not blank. For any other action, plain Enter from a hardware keyboard is
     * consumed and sends. Shift+Enter, or Enter with no hardware keyboard, returns false, so a
     * newline is inserted.
     */
    internal fun handleEditorAction(
      editText: EditText,
      onSendActionPerformed: () -> Unit,
      actionId: Int,
      event: KeyEvent?,
    ): Boolean {
      // The mask strips flag bits from actionId, so only the action itself is compared.
      return when (actionId and EditorInfo.IME_MASK_ACTION) {
        EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> {
          if (editText.text?.isNotBlank() == true) {
            onSendActionPerformed()
          }
          true
        }

        else -> {
          if (event != null &&
            !event.isShiftPressed &&
            event.keyCode == KeyEvent.KEYCODE_ENTER &&
            editText.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
          ) {
            if (editText.text?.isNotBlank() == true) {
              onSendActionPerformed()
            }
            true
          } else {
            false
          }
        }
      }
    }
  }
}
