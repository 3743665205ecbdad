/*
 * Renders the sheet body where a dynamic login asks the user to fill in fields. It shows the
 * network icon header, an error message when the state carries one, a single-entry permissions
 * list, the instructions, and one text field per entry in the state's fields. Typed values collect
 * in a snapshot state map keyed by field id. The submit button hands that map, together with
 * onSubmitFields, to DynamicLoginSubmitAction.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

import theme.ErrorColor

internal class DynamicLoginUserInputContent(
    private val state: CNDViewModel.SheetState.Dynamic,
    private val onSubmitFields: (Map<String, String>) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        Column(
            Modifier.heightIn(min = 400.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keyed on state, so the cast to UserInput runs again only for a new state object; any
            // other state throws on the first composition.
            val state2 = remember(state) { state as CNDViewModel.SheetState.Dynamic.UserInput }

            NetworkLinkSheetHeader(state2.network.appIcon)

            // remember has no keys here, so typed values survive recompositions and changes of
            // state for as long as this content stays composed. Because it is a snapshot state
            // map, each write recomposes the fields that read it.
            val fieldValues = remember { mutableStateMapOf<String, String>() }
            // The message line appears only when state is also a Dynamic.Error, and this is-check
            // is what makes state.message accessible.
            if (state is CNDViewModel.SheetState.Dynamic.Error) {
                Text(
                    state.message,
                    Modifier.padding(horizontal = 12.dp),
                    color = ErrorColor,
                    textAlign = TextAlign.Center,
                )
            }
            // The permissions list always holds exactly one entry, taken from a string resource.
            NetworkPermissionsList(listOf(stringResource(2131886350)))

            Spacer(Modifier.height(5.dp))

            Text(
                state2.instructions,
                Modifier.fillMaxWidth(0.8f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            LazyColumn(Modifier.wrapContentSize()) {
                // Each field shows the map value for its id, or an empty string until the user
                // types. Every keystroke writes back under that id, so fields with the same id
                // share one value.
                items(state2.fields) { field ->
                    OutlinedTextField(
                        fieldValues.getOrDefault(field.id, ""),
                        { newValue: String ->
                            fieldValues[field.id] = newValue
                        },
                        Modifier.fillMaxWidth(0.8f),
                        label = { Text(field.name) },
                    )
                }
            }
            // Keyed only on onSubmitFields. It captures the same map instance that the fields
            // write to, so it sees values typed after it was created.
            val submit = remember(onSubmitFields) { DynamicLoginSubmitAction(onSubmitFields, fieldValues) }
            Button(
                submit,
                Modifier.fillMaxWidth(0.7f),
                colors = ButtonDefaults.buttonColors(
                    MaterialTheme.colorScheme.primary,
                    Color.White,
                ),
            ) {
                Text("Submit")
            }
        }
    }
}
