/*
 * Hosts a ComposerEditText in an AndroidView and connects it to the caller's flows and callbacks.
 * The factory builds the view once per handleCloseKeyboard value and creates the Ref holders that
 * it shares with the view. It then launches collectors on the composition's coroutine scope. The
 * text state collector's job goes into jobRef and is cancelled when the view detaches. The item
 * and emoji collectors go into addJobs and are cancelled in onRelease. Edits go out through
 * LinkifyTextWatcher to onTextChanged, and update reapplies the Enter-to-send IME settings on each
 * recomposition.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerTextState
import app.composer.TextFieldState
import app.composer.NoOpTextWatcher
import com.fenlavel.theme.createEditText
import composeritems.ComposerItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import logging.Logger

@Composable
fun LegacyEditText(
  modifier: Modifier = Modifier,
  textColor: Color,
  textStyle: TextStyle,
  onMediaReceivedFromClipboard: (Uri) -> Unit,
  textStateActions: Flow<ComposerTextState>,
  onTextStateChangeApplied: () -> Unit,
  itemToAdd: Flow<ComposerItem>,
  emojiToAdd: Flow<String>,
  sendMessageWithEnter: Boolean,
  onSendActionPerformed: () -> Unit,
  onTextFieldClicked: () -> Unit,
  onTextChanged: (TextFieldState) -> Unit,
  onFocusChanged: (Boolean) -> Unit,
  handleCloseKeyboard: (() -> Boolean)? = null,
) {
  // Holds the latest value written by the focus listener further down.
  val isTextFieldFocused = remember { mutableStateOf(false) }
  val coroutineScope = rememberCoroutineScope()
  // This is applied only once, inside the factory, so a later change of textStyle is not reapplied
  // to the existing view.
  val formatEditText = textStyle.createEditText()
  // handleCloseKeyboard is captured by the ComposerEditText constructor, so a new value must
  // rebuild the view and all of its collectors.
  key(handleCloseKeyboard) {
    // Remembered inside key, so each rebuilt view gets a fresh list of jobs.
    val addJobs = remember { mutableListOf<Job>() }
    AndroidView(
      modifier = modifier,
      factory = { context ->
        val textWatcherRef = Ref.ObjectRef<NoOpTextWatcher?>()
        val styledContext = ContextThemeWrapper(context, 2131952251)
        val wrapperRef = Ref.ObjectRef<ContextThemeWrapper?>()
        wrapperRef.element = styledContext
        val mediaMimeTypes = Ref.ObjectRef<Array<String>?>()
        val jobRef = Ref.ObjectRef<Job?>()
        ComposerEditText(
          handleCloseKeyboard = handleCloseKeyboard,
          mediaTypesRef = mediaMimeTypes,
          wrapperRef = wrapperRef,
          textWatcherRef = textWatcherRef,
          jobRef = jobRef,
          onMediaReceivedFromClipboard = onMediaReceivedFromClipboard,
          context = styledContext,
        ).apply {
          formatEditText(this)
          // This runs only for the manufacturer named here. Span saving is turned on when the
          // default input method's package (the part before '/') starts with the matching prefix,
          // and off otherwise. Other manufacturers keep the default.
          if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            val keyboardType = Settings.Secure.getString(this.context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)?.split('/')?.firstOrNull()
            setSaverEnabled(keyboardType != null && keyboardType.startsWith("com.samsung"))
          }
          Logger.debug("MessageComposerState will subscribe to textState")
          // Each command is applied and then acknowledged through onTextStateChangeApplied, except
          // NoAction, which is never acknowledged.
          jobRef.element = textStateActions.onEach { newState ->
            when (newState) {
              ComposerTextState.NoAction -> {
                Logger.debug("MessageComposerState: no action to do on the MessageComposer")
              }

              is ComposerTextState.Forced -> {
                Logger.debug("MessageComposerState: setting forced state on the MessageComposer")
                // setText triggers LinkifyTextWatcher, so onTextChanged first reports the new text
                // with the selection from before the setSelection call below.
                setText(newState.value.text)
                setSelection(
                  newState.value.selection.start,
                  newState.value.selection.end,
                )
                onTextStateChangeApplied()
              }

              ComposerTextState.ClearFocus -> {
                Logger.debug("MessageComposerState: setting cleared focus input on the MessageComposer")
                clearFocus()
                onTextStateChangeApplied()
              }

              ComposerTextState.ForceFocus -> {
                Logger.debug("MessageComposerState: setting forced focus input on the MessageComposer")
                // The soft input is requested after focus, because the keyboard attaches to the
                // focused view.
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(this, 0)

                onTextStateChangeApplied()
              }
            }
          }.onCompletion {
            Logger.debug("MessageComposerState textStateActions completed")
          }.launchIn(coroutineScope)
          addJobs += itemToAdd.onEach {
            val currentText = text.toString()
            val selection = TextRange(selectionStart, selectionEnd)
            currentText.substring(0 until selection.end)
            // No item can be inserted here; every emitted item fails.
            throw NullPointerException()
          }.launchIn(coroutineScope)
          addJobs += emojiToAdd.onEach {
            // The emoji goes in at selectionStart, so a selected range is kept rather than
            // replaced. Nothing is inserted when editableText is null.
            editableText?.insert(selectionStart, it)
          }.launchIn(coroutineScope)
          // Android saves a view's state only if the view has an id, so isSaveEnabled below
          // depends on this line.
          id = R.id.edit_text
          isSaveEnabled = true
          // The flags are ORed in, so the input type that formatEditText may have set is kept.
          inputType =
            inputType or (InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

          isSingleLine = false
          maxLines = 7
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
          )
          // With Enter-to-send, the raw input type leaves out the multi-line flag and the keyboard
          // is offered a Send action. Without it, Enter stays a newline.
          if (sendMessageWithEnter) {
            setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            imeOptions = EditorInfo.IME_ACTION_SEND
          } else {
            imeOptions = EditorInfo.IME_ACTION_NONE
          }
          setOnEditorActionListener { _, actionId, event ->
            ComposerEditText.handleEditorAction(this, onSendActionPerformed, actionId, event)
          }
          val textWatcher = LinkifyTextWatcher(
            editText = this,
            editTextForSpans = this,
            onTextChanged = onTextChanged,
          )
          // Kept so onDetachedFromWindow can remove this watcher.
          textWatcherRef.element = textWatcher
          addTextChangedListener(textWatcher)
          // A tap can move the cursor without changing the text, so the current text and selection
          // are reported before onTextFieldClicked.
          setOnClickListener {
            onTextChanged(
              TextFieldState(
                text = SpannableString(text),
                selection = TextRange(selectionStart, selectionEnd),
              ),
            )
            onTextFieldClicked()
          }
          setTextColor(textColor.toArgb())
          setPadding(0, 20, 0, 20)
          background = null
          setLinksClickable(false)
          setOnFocusChangeListener { _, hasFocus ->
            isTextFieldFocused.value = hasFocus
            onFocusChanged(hasFocus)
          }
        }
      },
      update = {
        if (sendMessageWithEnter) {
          // This mirrors the factory branch, and update runs again whenever sendMessageWithEnter
          // changes.
          it.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
          it.imeOptions = EditorInfo.IME_ACTION_SEND
        } else {
          // Puts back the multi-line flag that the send branch leaves out.
          it.setRawInputType(it.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
          it.imeOptions = EditorInfo.IME_ACTION_NONE
        }
      },
      onRelease = {
        it.setOnClickListener(null)
        it.setOnEditorActionListener(null)
        addJobs.forEach { job -> job.cancel() }
        addJobs.clear()
      },
    )
  }
}
