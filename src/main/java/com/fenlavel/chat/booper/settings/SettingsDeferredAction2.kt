/*
 * Packs one of two click actions into a single callable object, choosing the branch by kind, which
 * is set only by the two public constructors. Kind 0 runs processor.processPending through
 * runDevToolsAction on Dispatchers.IO. Every other kind commits an edited name and closes the name
 * dialog. The fields are loosely typed, so each branch casts them back. States of other types than
 * the constructors expect would throw ClassCastException when invoke runs.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SettingsDeferredAction private constructor(
    private val kind: Int,
    private val firstState: MutableState<*>,
    private val target: Any,
    private val argument: Any,
    private val secondState: MutableState<*>,
) : () -> Unit {

    /**
     * Kind 1: the profile state becomes target and onNameChange becomes argument.
     */
    constructor(
        nameFieldState: MutableState<TextFieldValue>,
        profileState: UserProfileState,
        onNameChange: (String) -> Unit,
        showNameDialog: MutableState<Boolean>,
    ) : this(1, nameFieldState, profileState, onNameChange, showNameDialog)

    /**
     * Kind 0: the processor becomes target and the scope becomes argument, the reverse of their
     * parameter order.
     */
    constructor(
        processor: IncomingMessageProcessor,
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(0, firstState, processor, scope, secondState)

    override fun invoke() {
        when (kind) {
            0 -> {
                val processor = target as IncomingMessageProcessor
                val scope = argument as CoroutineScope
                // The scope, both states and the IO dispatcher go to runDevToolsAction, with
                // processPending as the work to run.
                runDevToolsAction(scope, firstState, secondState, Dispatchers.IO) {
                    processor.processPending()
                }
            }

            else -> {
                val profileState = target as UserProfileState
                @Suppress("UNCHECKED_CAST")
                val onNameChange = argument as (String) -> Unit
                val text = (firstState.value as TextFieldValue).text
                // Only report the name when it differs from the current one
                if (text != profileState.displayName) {
                    onNameChange(text)
                }
                // The dialog closes whether or not the name changed. For example, confirming an
                // unchanged "Sam" only closes it.
                @Suppress("UNCHECKED_CAST")
                (secondState as MutableState<Boolean>).value = false
            }
        }
    }
}
