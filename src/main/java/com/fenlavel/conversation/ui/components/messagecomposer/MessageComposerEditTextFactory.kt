/*
 * Builds a fully wired MessageComposerEditText for a Context. Ref holders are created first and
 * passed both to the view and to setupFlowSubscriptions, so a job or watcher stored later is seen
 * by both. The caller's hook and the state's text run before the fixed attributes, so those
 * attributes override the hook. The method then attaches the editor-action, text, click and focus
 * listeners, with the linkifying watcher ahead of the markdown watcher.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.fenlavel.android.R
import app.composer.TextFieldState
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class MessageComposerEditTextFactory(
    val textState: kotlinx.coroutines.flow.Flow<String>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val inputState: kotlinx.coroutines.flow.Flow<*>,
    val onTextChanged: () -> Unit,
    val textColor: Long,
    val onCreate: Function1<MessageComposerEditText, Unit>,
    val editTextConfigurer: Function1<MessageComposerEditText, Unit>,
    val textStyle: TextFieldState,
    val multiline: Boolean,
    val markdownProcessor: gn.d_2,
    val onSubmit: () -> Unit,
    val onTextEvent: Function1<Any?, Unit>,
    val onClick: () -> Unit,
    val onFocusChange: Function1<Boolean, Unit>,
    val hasFocus: androidx.compose.runtime.MutableState<Boolean>,
) : Function1<Context, MessageComposerEditText> {
    override fun invoke(ctx: Context): MessageComposerEditText {
        // Mutable holders shared by the edit text and its flow subscriptions
        val textWatcherJob = Ref.ObjectRef<Job?>()

        val focusCollectorJob = Ref.ObjectRef<Job?>()

        val textWatcher = Ref.ObjectRef<TextWatcher?>()

        // Starts empty and is handed to the view, which can fill it in later.
        val uriContentListener = Ref.ObjectRef<((Uri) -> Unit)?>()
        val themeWrapper = Ref.ObjectRef<ContextThemeWrapper?>()
        // The view gets both the holder and the wrapper directly, so both point to the same themed
        // context.
        val wrapper = ContextThemeWrapper(ctx, R.style.Theme_EditText)
        themeWrapper.element = wrapper

        val result = MessageComposerEditText(
            textWatcherJob,
            focusCollectorJob,
            textWatcher,
            textState,
            scope,
            inputState,
            ctx,
            onTextChanged,
            textColor,
            uriContentListener,
            themeWrapper,
            onCreate,
            wrapper,
        )
        // Runs before the settings below, so inputType, maxLines, imeOptions and listeners set
        // afterwards replace whatever this hook sets.
        editTextConfigurer(result)

        setTextFromState(result, textStyle)
        // The saver is only enabled while a Samsung input method is the default one
        if (kotlin.text.q_2.f0(Build.MANUFACTURER, "samsung")) {
            // Reads the default input method setting; a missing setting gives null, and the value
            // is cut at '/' before the prefix check.
            val method = Settings.Secure.getString(result.context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)?.let { kotlin.text.s.U0(it, '/') }
            // A null method leaves the saver disabled instead of failing. On other manufacturers
            // saverEnabled keeps its default.
            result.saverEnabled = method != null && kotlin.text.q_2.n0(method, "com.samsung", false)
        }
        qs.a_2.a.a("MessageComposerState will subscribe to textState")
        // Starts the text and input flow collection in scope; the resulting jobs go into the
        // shared Refs.
        setupFlowSubscriptions(
            result,
            textWatcherJob,
            textState,
            scope,
            focusCollectorJob,
            inputState,
            ctx,
            onTextChanged,
            textColor
        )
        result.id = R.id.legacy_edit_text
        // Flags are ORed into the current input type; in multiline mode setRawInputType below then
        // replaces the raw type with class text plus sentence caps.
        result.inputType = result.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        result.isSingleLine = false
        // With isSingleLine false, the field grows to seven lines and then scrolls.
        result.maxLines = 7
        result.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (multiline) {
            result.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            result.imeOptions = EditorInfo.IME_ACTION_SEND
        } else {
            result.imeOptions = EditorInfo.IME_ACTION_NONE
        }
        result.setOnEditorActionListener(
            ComposerEditorActionListener(
                result,
                onSubmit
            )
        )
        // Stored in the shared Ref so the view, which holds the same Ref, can reach this watcher.
        textWatcher.element = LinkifyingTextWatcher(
            result,
            result,
            onTextEvent
        )
        val editor = io.noties.markwon.editor.b_2.a(markdownProcessor)
        val markwonTextWatcher = kn.d_2.a_2(editor, Executors.newCachedThreadPool(), result)
        result.markwonTextWatcher = markwonTextWatcher

        // TextView calls watchers in the order they were added, so the linkifying watcher sees
        // each change before the markdown watcher.
        result.addTextChangedListener(textWatcher.element)
        result.addTextChangedListener(markwonTextWatcher)
        result.setOnClickListener(SelectionClickListener(result, onTextEvent, onClick))
        result.setTextColor(
            androidx.activity.compose.d0_2.P(textColor)
        )
        // These padding values are raw pixels, not density-scaled.
        result.setPadding(0, 20, 0, 20)
        result.background = null
        result.setLinksClickable(false)
        result.setOnFocusChangeListener(ComposerFocusChangeListener(hasFocus, onFocusChange))
        return result
    }

}
