package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.conversation.ui.ConversationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The poll composer's option rules over the view model's draft. */
@RunWith(RobolectricTestRunner::class)
class PollDraftTest {
    private val viewModel = ConversationViewModel("!chat", beeperSdkProvider = { error("no SDK") })
    private val blurred = object : FocusState {
        override val isFocused = false
        override val hasFocus = false
        override val isCaptured = false
    }

    private fun texts() = viewModel.pollDraftState.value.options.map { it.fieldValue.text }

    private fun type(index: Int, text: String) =
        OptionTextChangeHandler(viewModel, viewModel.pollDraftState.value.options[index])(TextFieldValue(text))

    private fun blur(index: Int) =
        RemoveEmptyOptionOnBlur(mutableStateOf(true), viewModel, viewModel.pollDraftState.value.options[index])(blurred)

    @Test
    fun fillingTheLastOptionAddsAnEmptyOneAndEmptiedOptionsGoOnBlur() {
        type(0, "Soup")
        assertEquals(listOf("Soup", ""), texts())
        type(1, "Pizza")
        type(2, "Salad")
        assertEquals(listOf("Soup", "Pizza", "Salad", ""), texts())
        assertEquals(4, viewModel.pollDraftState.value.options.map { it.id }.distinct().size)

        // An emptied option in the middle goes on blur; the trailing empty one stays.
        type(1, "")
        blur(1)
        blur(2)
        assertEquals(listOf("Soup", "Salad", ""), texts())
        type(1, "")
        blur(1)
        assertEquals(listOf("Soup", ""), texts())
        // Two options always stay, even when both are empty.
        type(0, "")
        blur(0)
        assertEquals(listOf("", ""), texts())
    }
}
