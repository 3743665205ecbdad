/*
 * Provides a single-line search field whose decoration lays out the already selected contacts as
 * pills, followed by the editable text, in a wrapping row. The text is fully controlled by the
 * caller: searchText is displayed, and every edit is passed to updateSearchText. The focus state
 * read from interactionSource triggers onClickSearch, so the caller is notified whether focus
 * comes from a tap or from focusRequester. While the field is empty, a placeholder is drawn over
 * the input, and its wording depends on whether any contacts are selected.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.ui.theme.JuiceTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchBar(
    searchText: String,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    existingSelections: Set<Contact>,
    updateSearchText: (String) -> Unit,
    onClickSearch: () -> Unit,
) {
    // Reading .value subscribes this composable to focus changes, so it recomposes each time focus
    // is gained or lost.
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Keyed on isFocused, the effect restarts on each focus change but calls onClickSearch only on
    // the change to focused. Losing focus does nothing, and staying focused across recompositions
    // does not call it again.
    LaunchedEffect(
        key1 = isFocused,
        block = {
            if (isFocused) {
                onClickSearch()
            }
        }
    )

    BasicTextField(
        modifier = Modifier
            .focusRequester(focusRequester)
            .fillMaxWidth(fraction = 1f),
        value = searchText,
        onValueChange = updateSearchText,
        textStyle = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.onSurface
        ),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Text
        ),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .heightIn(min = 48.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
                verticalArrangement = Arrangement.spacedBy(space = 6.dp)
            ) {
                // The pills come first, so the input follows the last pill and wraps to a new line
                // when the row is full. The set's iteration order decides the pill order.
                for (contact in existingSelections) {
                    ContactPill(contact)
                }
                // The placeholder is drawn in the same Box after innerTextField, so it sits on top
                // of the input area rather than beside it.
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    // the rendered content of the BasicTextField
                    // (TextField uses a Box to layer things over this)
                    innerTextField()
                    // The hint appears only while searchText is empty, and it changes wording once
                    // at least one contact is selected.
                    if (searchText.isEmpty()) {
                        Text(
                            text = if (existingSelections.isNotEmpty()) {
                                "Anyone else?"
                            } else {
                                "Type names, phone numbers, or emails"
                            },
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }
    )
}

@Preview
@Composable
internal fun PreviewSearchBarDefault() {
    JuiceTheme {
        // Destructuring gives the current text and its setter, so edits in the preview update the
        // field, and rememberSaveable keeps the text across configuration changes.
        val (searchBarText, updateSearchBarText) = rememberSaveable {
            mutableStateOf(value = "Test Example Searchbar")
        }
        val interactionSource = remember { MutableInteractionSource() }
        SearchBar(
            searchText = searchBarText,
            updateSearchText = updateSearchBarText,
            onClickSearch = { },
            focusRequester = remember { FocusRequester() },
            interactionSource = interactionSource,
            existingSelections = setOf(
                Contact(
                    name = "Janie Doe",
                    phoneNumber = "encryptPhoneNumber()",
                    hash = "encryptHashData()",
                    accountID = 0,
                    userID = -1,
                    email = null
                )
            )
        )
    }
}
