package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import android.text.InputType
import android.text.SpannableString
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import app.composer.TextFieldInput
import app.composer.TextFieldState
import kotlinx.coroutines.flow.Flow

/**
 * The draft's text input: an EditText, so the spans the composer puts into the draft (mention and
 * command highlights) stay in its Spannable text. It applies the holder's [TextFieldInput] actions
 * (each applied one is acknowledged through onTextStateChangeApplied), inserts picked emoji at the
 * cursor, and reports every edit as a [TextFieldState].
 */
@Composable
internal fun ComposerTextField(
  hintText: String,
  hintTextColor: Color,
  textColor: Color,
  onMediaReceivedFromClipboard: (Uri) -> Unit,
  textStateActions: Flow<TextFieldInput>,
  onTextStateChangeApplied: () -> Unit,
  emojiToAdd: Flow<CharSequence>,
  onSendActionPerformed: () -> Unit,
  onTextFieldClicked: () -> Unit,
  onTextChanged: (TextFieldState) -> Unit,
  onFocusChanged: (Boolean) -> Unit,
  handleCloseKeyboard: (() -> Boolean)?,
  isSendFromKeyboardButtonEnabled: Boolean,
  modifier: Modifier,
) {
  val currentOnTextChanged by rememberUpdatedState(onTextChanged)
  val currentOnSend by rememberUpdatedState(onSendActionPerformed)
  val currentOnClick by rememberUpdatedState(onTextFieldClicked)
  val currentOnFocus by rememberUpdatedState(onFocusChanged)
  val currentOnMedia by rememberUpdatedState(onMediaReceivedFromClipboard)
  val currentCloseKeyboard by rememberUpdatedState(handleCloseKeyboard)
  var editText by remember { mutableStateOf<EditText?>(null) }
  AndroidView(
    modifier = modifier,
    factory = { context ->
      object : EditText(context) {
        // With a close-keyboard handler, Back is consumed only when the handler says so.
        override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
          val close = currentCloseKeyboard
          return if (close != null && keyCode == KeyEvent.KEYCODE_BACK) close() else super.onKeyPreIme(keyCode, event)
        }
      }.apply {
        background = null
        maxLines = 6
        setHorizontallyScrolling(false)
        addTextChangedListener(afterTextChanged = { text ->
          currentOnTextChanged(TextFieldState(SpannableString(text ?: ""), TextRange(selectionStart, selectionEnd)))
        })
        setOnFocusChangeListener { _, hasFocus -> currentOnFocus(hasFocus) }
        setOnClickListener { currentOnClick() }
        setOnEditorActionListener { _, actionId, _ ->
          // Blank text consumes the send action without sending.
          if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (text.isNotBlank()) currentOnSend()
            true
          } else {
            false
          }
        }
        ViewCompat.setOnReceiveContentListener(this, arrayOf("image/*", "video/*"), MediaReceiveContentListener { currentOnMedia(it) })
        editText = this
      }
    },
    update = { view ->
      view.hint = hintText
      view.setHintTextColor(hintTextColor.toArgb())
      view.setTextColor(textColor.toArgb())
      // The keyboard's action key sends only when the user turned that on; otherwise it is Enter.
      val multiLine = if (isSendFromKeyboardButtonEnabled) 0 else InputType.TYPE_TEXT_FLAG_MULTI_LINE
      view.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or multiLine)
      view.imeOptions = if (isSendFromKeyboardButtonEnabled) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NONE
    },
  )
  LaunchedEffect(textStateActions, editText) {
    val view = editText ?: return@LaunchedEffect
    val inputMethodManager = view.context.getSystemService(InputMethodManager::class.java)
    textStateActions.collect { action ->
      when (action) {
        is TextFieldInput.ForceState -> {
          view.setText(action.textFieldState.text)
          val length = view.length()
          view.setSelection(action.textFieldState.selection.start.coerceIn(0, length), action.textFieldState.selection.end.coerceIn(0, length))
          if (action.requestInputFocus) {
            view.requestFocus()
            inputMethodManager?.showSoftInput(view, 0)
          }
          if (action.requestHideKeyboard) inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        TextFieldInput.FocusInput -> {
          view.requestFocus()
          inputMethodManager?.showSoftInput(view, 0)
        }
        TextFieldInput.ClearFocusInput -> view.clearFocus()
        TextFieldInput.NoAction -> return@collect
      }
      onTextStateChangeApplied()
    }
  }
  LaunchedEffect(emojiToAdd, editText) {
    val view = editText ?: return@LaunchedEffect
    emojiToAdd.collect { emoji ->
      val start = view.selectionStart.coerceAtLeast(0)
      val end = view.selectionEnd.coerceAtLeast(start)
      view.text.replace(start, end, emoji)
    }
  }
}
